package com.dravirel.module

import android.view.View
import android.widget.TextView
import com.dravirel.module.testing.AppStart.awaitPastDoubleTap
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.browseAsGuest
import com.dravirel.module.testing.AppStart.openProduct
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.TestBackend
import com.google.gson.JsonObject
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProductTest {

    @Test
    fun aGuestOpensAProductFromTheGridAndAddsItWithItsChoices() {
        val backend = TestBackend.start()
        val main = browseAsGuest()
        tap(awaitValue { shownText(main.window.decorView, "Green Grocer") }!!)
        var product = openProduct(main, "Red Apples 1 kg")
        // The details come from the backend: its description, price and allergens button.
        assertNotNull(backend.requests().lastOrNull { it.path.endsWith("/productDetails/store-1/prod-apples") })
        val shown = texts(product.requireView())
        assertTrue(shown.toString(), shown.any { it.contains("Crisp red apples") })
        assertTrue(shown.toString(), shown.any { it.contains("2.5") })
        assertEquals(View.VISIBLE, product.binding.additivesButton.visibility)
        main.onBackPressed()

        product = openProduct(main, "Fruit Box")
        // Its required group must be chosen first: the code's own message names it.
        awaitPastDoubleTap()
        product.binding.addToOrderLayout.performClick()
        val message = awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) } }
        assertTrue(message.toString(), "Please choose Box size" in message!!)
        ShadowDialog.getLatestDialog().dismiss()
        assertTrue(backend.requests().none { it.path.endsWith("/manageBasket/") })

        // The choices are listed under their groups; Large is picked and the price follows it.
        val choices = product.binding.customizations
        choices.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0)
        choices.layout(0, 0, 1000, choices.measuredHeight)
        val rows = (0 until choices.childCount).map { choices.getChildAt(it) }
        val large = rows.firstNotNullOfOrNull { row -> row.findViewById<TextView>(R.id.radioButton)?.takeIf { it.text == "Large" } }
        assertNotNull("${choices.adapter?.itemCount} rows: " + rows.flatMap { texts(it) }, large)
        large!!.performClick()
        assertTrue(product.binding.priceText.text.toString(), product.binding.priceText.text.contains("12"))
        awaitPastDoubleTap()
        product.binding.addToOrderLayout.performClick()
        val added = awaitValue { backend.requests().lastOrNull { it.path.endsWith("/manageBasket/") } }!!.body as JsonObject
        assertEquals("prod-fruitbox", added["productId"].asString)
        assertEquals(1, added["quantity"].asInt)
        val group = added["customizationItems"].asJsonArray.single().asJsonObject
        assertEquals("grp-size", group["id"].asString)
        assertEquals(listOf("opt-large"), group["items"].asJsonArray.map { it.asJsonObject["id"].asString })
    }
}
