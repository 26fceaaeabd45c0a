package com.dravirel.module

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.presentation.cart.BasketFragment
import com.dravirel.module.presentation.product.ProductCustomizationReplaceSheet
import com.dravirel.module.presentation.product.ProductFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.choice
import com.dravirel.module.testing.AppStart.openProduct
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.rows
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.sheet
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.Payments.longWait
import com.dravirel.module.testing.Payments.row
import com.dravirel.module.testing.TestBackend
import com.dravirel.module.ui.model.ServicesModel
import com.google.gson.JsonParser
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/**
 * In Jordan, whose credibility answer turns on enableModifier, a product's modifier groups: chosen
 * on the product screen within their limits, priced, added to the basket and, opened from the
 * basket, a full group asks which choice a new one replaces.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProductModifiersTest {

    @Test
    fun aProductsModifiersAreChosenPricedAndAdded() {
        val backend = TestBackend.start()
        val main = signIn(backend, country = 2)
        tap(longWait { shownText(main.window.decorView, "Amman Pantry") }!!)
        var product = openProduct(main, "Date Gift Box")
        val price = { product.binding.priceText.text.toString() }

        // The box weight is one choice: the second replaces the first, and the price follows (10 + 8, then 10).
        tap(choice(product, "One kilo"))
        assertTrue(price(), price().endsWith("18.00"))
        tap(choice(product, "Half kilo"))
        assertFalse(choice(product, "One kilo").isChecked)
        assertTrue(price(), price().endsWith("10.00"))
        // Exactly two fillings: one is short of the group's minimum, a third is refused with its maximum.
        tap(choice(product, "Almonds"))
        assertEquals("Choose at least 2 in Fillings", ShadowToast.getTextOfLatestToast())
        tap(choice(product, "Walnuts"))
        tap(choice(product, "Pistachios"))
        assertEquals("Choose at most 2 in Fillings", ShadowToast.getTextOfLatestToast())
        assertFalse(choice(product, "Pistachios").isChecked)
        assertTrue(price(), price().endsWith("13.50"))

        // The add sends the chosen modifiers; the stand-in keeps them on the line and prices it with them.
        pause()
        tap(product.binding.addToOrderLayout)
        val request = longWait { backend.requests().lastOrNull { it.path.endsWith("/manageBasket/") } }!!
        val added = request.body.asJsonObject
        assertEquals("prod-datebox", added["productId"].asString)
        assertEquals(1, added["quantity"].asInt)
        assertEquals(
            listOf("grp-weight" to listOf("mod-half"), "grp-fillings" to listOf("mod-almond", "mod-walnut")),
            added["modifierGroups"].asJsonArray.map { it.asJsonObject }
                .map { g -> g["id"].asString to g["modifiers"].asJsonArray.map { it.asJsonObject["id"].asString } }
        )
        val connection = URL(backend.baseUrl() + "api/market/app/viewBasket").openConnection() as HttpURLConnection
        request.authorization?.let { connection.setRequestProperty("Authorization", it) }
        val basket = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
        assertEquals(13.5, basket["data"].asJsonObject["items"].asJsonArray.single().asJsonObject["price"].asDouble, 0.001)

        // Opened from its basket line, the full fillings group asks which choice a third one replaces.
        assertNotNull(longWait { ServicesModel.instance().cart.firstOrNull { it.id == "prod-datebox" && it.itemsOrdered == 1 } })
        pause()
        tap(main.findViewById<View>(R.id.containerBottom))
        val basketScreen = screen(main, BasketFragment::class.java)!!
        val line = row(longWait { rows(basketScreen.binding.cartBasket); shownText(basketScreen.binding.cartBasket, "Date Gift Box") }!!)
        // The line shows every group's choices and is priced with them.
        assertTrue(texts(line).toString(), texts(line).containsAll(listOf("Half kilo, Almonds, Walnuts", "13.50")))
        pause()
        tap(line.findViewById<View>(R.id.layout))
        product = screen(main, ProductFragment::class.java)!!
        assertEquals("Date Gift Box", longWait { product.binding.label.text.toString().takeIf { it == "Date Gift Box" } })
        tap(choice(product, "Almonds"))
        tap(choice(product, "Walnuts"))
        tap(choice(product, "Pistachios"))
        val replace = sheet(main, ProductCustomizationReplaceSheet::class.java)!!
        val offered = replace.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Almonds", "Walnuts"), rows(offered).filter { it != main.getString(R.string.replace) })
        tap(offered.getChildAt(0).findViewById<View>(R.id.replace))
        assertNotNull(awaitValue { replace.takeIf { !it.isAdded } })
        assertFalse(choice(product, "Almonds").isChecked)
        assertTrue(choice(product, "Walnuts").isChecked)
        assertTrue(choice(product, "Pistachios").isChecked)
    }
}
