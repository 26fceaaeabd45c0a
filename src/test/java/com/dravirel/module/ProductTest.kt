package com.dravirel.module

import android.view.View
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.browseAsGuest
import com.dravirel.module.testing.AppStart.openProduct
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
// A phone tall enough for the home's banner and the stores under it.
@Config(qualifiers = "w411dp-h891dp")
class ProductTest {

    @Test
    fun aGuestOpensProductsFromTheGridWithTheirDetails() {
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
        pause()
        product.binding.addToOrderLayout.performClick()
        val message = awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) } }
        assertTrue(message.toString(), "Please choose Box size" in message!!)
        ShadowDialog.getLatestDialog().dismiss()
        assertTrue(backend.requests().none { it.path.endsWith("/manageBasket/") })
    }
}
