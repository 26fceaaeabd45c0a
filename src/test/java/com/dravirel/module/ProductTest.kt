package com.dravirel.module

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.activities.SharedElementLaunchedActivity
import com.dravirel.module.presentation.product.ProductCollectionFragment
import com.dravirel.module.presentation.cart.BasketFragment
import com.dravirel.module.presentation.product.ProductCustomizationReplaceSheet
import com.dravirel.module.presentation.product.ProductFragment
import com.dravirel.module.presentation.product.ProductRepeatSheet
import com.dravirel.module.databinding.SheetProductRepeatBinding
import androidx.databinding.DataBindingUtil
import com.dravirel.module.testing.AppStart.choice
import com.dravirel.module.testing.AppStart.rows
import com.dravirel.module.testing.AppStart.sheet
import com.dravirel.module.testing.Payments.longWait
import com.dravirel.module.testing.Payments.row
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.browseAsGuest
import com.dravirel.module.testing.AppStart.openProduct
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.started
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.TestBackend
import com.google.gson.JsonObject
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
// A phone tall enough for the home to leave room for its store list.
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
        // The allergens button's popup lists them.
        pause()
        tap(product.binding.additivesButton)
        val info = awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<RecyclerView>(R.id.list) }!!
        info.measure(0, 0); info.layout(0, 0, 1000, 4000)
        assertTrue(texts(info).toString(), "No known allergens" in texts(info))
        ShadowDialog.getLatestDialog().dismiss()
        // Its similar products (the store's other fruit, from the backend) open as a collection
        // from their row's View all.
        pause()
        tap(product.binding.similarProducts.binding.subTitle)
        val collection = screen(main, ProductCollectionFragment::class.java)!!
        val listed = awaitValue { texts(collection.requireView()).takeIf { "Bananas 1 kg" in it } }
        assertTrue(listed.toString(), listed!!.containsAll(listOf(main.getString(R.string.similar_products), "Fruit Box", "Cherries 500 g")))
        assertFalse(listed.toString(), "Tomatoes 500 g" in listed)
        pause()
        main.onBackPressed()
        pause()
        main.onBackPressed()

        product = openProduct(main, "Fruit Box")
        // Its required group must be chosen first: the code's own message names it.
        pause()
        tap(product.binding.addToOrderLayout)
        val message = awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) } }
        assertTrue(message.toString(), "Please choose Box size" in message!!)
        ShadowDialog.getLatestDialog().dismiss()
        assertTrue(backend.requests().none { it.path.endsWith("/manageBasket/") })

        // Large is chosen from the rows and the price follows it (8 + 4); a second size in the
        // one-choice group is refused with the group's limit and the price stays.
        tap(choice(product, "Large"))
        assertTrue(product.binding.priceText.text.toString(), product.binding.priceText.text.contains("12"))
        tap(choice(product, "Small"))
        assertEquals("Choose at most 1 in Box size", ShadowToast.getTextOfLatestToast())
        assertFalse(choice(product, "Small").isChecked)
        assertTrue(product.binding.priceText.text.contains("12"))

        // The add sends the chosen option; the stand-in keeps it on the basket line and prices it.
        pause()
        tap(product.binding.addToOrderLayout)
        val request = awaitValue { backend.requests().lastOrNull { it.path.endsWith("/manageBasket/") } }!!
        val added = request.body as JsonObject
        assertEquals("prod-fruitbox", added["productId"].asString)
        val group = added["customizationItems"].asJsonArray.single().asJsonObject
        assertEquals("grp-size", group["id"].asString)
        assertEquals(listOf("opt-large"), group["items"].asJsonArray.map { it.asJsonObject["id"].asString })
        val connection = URL(backend.baseUrl() + "api/market/app/viewBasket").openConnection() as HttpURLConnection
        request.authorization?.let { connection.setRequestProperty("Authorization", it) }
        val basket = connection.inputStream.reader().readText()
        val line = JsonParser.parseString(basket).asJsonObject["data"].asJsonObject["items"].asJsonArray.single().asJsonObject
        assertEquals("opt-large", line["customizationItems"].asJsonArray[0].asJsonObject["items"].asJsonArray[0].asJsonObject["id"].asString)
        assertEquals(12.0, line["price"].asDouble, 0.001)

        // The line is in the app's cart once the backend's basket is read after the add (the
        // basket lists the cart when it opens). Opened from the basket, the box's one-choice group asks which choice a second
        // one replaces: dismissed, the tap is undone; picked, the picked choice leaves for it.
        assertNotNull(awaitValue { ServicesModel.instance().cart.firstOrNull { it.id == "prod-fruitbox" && it.itemsOrdered == 1 } })
        pause()
        tap(main.findViewById<View>(R.id.containerBottom))
        val basketScreen = screen(main, BasketFragment::class.java)!!
        fun line() = row(awaitValue { rows(basketScreen.binding.cartBasket); shownText(basketScreen.binding.cartBasket, "Fruit Box") }!!)
        // Its + offers the line's choice again (the repeat sheet); Repeat adds a second one with it.
        pause()
        tap(line().findViewById<View>(R.id.plusHitArea))
        val repeat = awaitValue { main.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? ProductRepeatSheet }?.takeIf { it.isResumed } }!!
        assertTrue(texts(repeat.requireView()).toString(), texts(repeat.requireView()).containsAll(listOf("Fruit Box", "Box size: Large")))
        pause()
        tap(DataBindingUtil.getBinding<SheetProductRepeatBinding>(repeat.requireView())!!.repeat)
        val again = awaitValue { backend.requests().lastOrNull { it.path.endsWith("/manageBasket/") && it.body.asJsonObject["quantity"].asInt == 2 } }!!
        assertEquals("opt-large", again.body.asJsonObject["customizationItems"].asJsonArray[0].asJsonObject["items"].asJsonArray.single().asJsonObject["id"].asString)
        assertNotNull(awaitValue { ServicesModel.instance().cart.firstOrNull { it.id == "prod-fruitbox" && it.itemsOrdered == 2 } })
        assertNotNull(awaitValue { repeat.takeIf { !it.isAdded } })
        pause()
        tap(line().findViewById<View>(R.id.layout))
        product = screen(main, ProductFragment::class.java)!!
        assertEquals("Fruit Box", awaitValue { product.binding.label.text.toString().takeIf { it == "Fruit Box" } })
        tap(choice(product, "Large"))
        tap(choice(product, "Small"))
        var replace = sheet(main, ProductCustomizationReplaceSheet::class.java)!!
        assertEquals(listOf("Large"), rows(replace.requireView().findViewById(R.id.recyclerView)).filter { it != main.getString(R.string.replace) })
        replace.dismiss()
        assertNotNull(awaitValue { replace.takeIf { !it.isAdded } })
        assertFalse(choice(product, "Small").isChecked)
        assertTrue(choice(product, "Large").isChecked)
        pause()
        tap(choice(product, "Small"))
        replace = awaitValue { sheet(main, ProductCustomizationReplaceSheet::class.java)?.takeIf { it !== replace } }!!
        rows(replace.requireView().findViewById(R.id.recyclerView))
        tap(replace.requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).findViewById<View>(R.id.replace))
        assertNotNull(awaitValue { replace.takeIf { !it.isAdded } })
        assertTrue(choice(product, "Small").isChecked)
        assertFalse(choice(product, "Large").isChecked)
        // With a honey jar too, it is a line of its own beside the Large ones: the basket the add
        // comes back to shows each line's choices and price (8 + 4 twice, 8 + 3) and totals them;
        // the new line's + repeats it (not the Large line).
        tap(choice(product, "Honey jar"))
        pause()
        tap(product.binding.addToOrderLayout)
        assertNotNull(longWait { ServicesModel.instance().cart.takeIf { c -> c.count { it.id == "prod-fruitbox" } == 2 } })
        val reopened = screen(main, BasketFragment::class.java)!!
        val lines = awaitValue { rows(reopened.binding.cartBasket); texts(reopened.requireView()).takeIf { "3 items" in it } }!!
        assertTrue(lines.toString(), lines.containsAll(listOf("Large", "24.00", "Small, Honey jar", "11.00", "$ 35.00")))
        pause()
        tap(row(shownText(reopened.binding.cartBasket, "Small, Honey jar")!!).findViewById(R.id.plusHitArea))
        tap(DataBindingUtil.getBinding<SheetProductRepeatBinding>(awaitValue { main.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? ProductRepeatSheet }?.takeIf { it.isResumed } }!!.requireView())!!.repeat)
        assertNotNull(awaitValue { backend.requests().lastOrNull { it.path.endsWith("/manageBasket/") && "opt-honey" in it.body.toString() && it.body.asJsonObject["quantity"].asInt == 2 } })
        // The basket's own - takes a Large one off; the navigation badge counts the 3 left.
        pause()
        tap(row(shownText(reopened.binding.cartBasket, "Large")!!).findViewById(R.id.minusHitArea))
        assertEquals("3", awaitValue { main.binding.navigationBar.findViewById<TextView>(R.id.totalItems).text.toString().takeIf { it == "3" } })
        pause()
        main.onBackPressed()

        // The apples' picture (one of its two images from
        // the backend) opens full screen (last: the scene transition leaves the main screen's views
        // hidden here, where no return transition runs).
        pause()
        product = openProduct(main, "Red Apples 1 kg")
        pause()
        val pager = product.binding.imagePager
        val picture = awaitValue {
            pager.takeIf { it.adapter?.count == 2 && it.childCount > 0 }?.getChildAt(0)?.findViewById<View>(R.id.image)
        }!!
        tap(picture)
        val viewer = started(main, SharedElementLaunchedActivity::class.java)
        assertTrue(viewer.intent.getStringExtra("imageUrl")!!.startsWith("http://127.0.0.1/images/apples-"))
        assertTrue(viewer.binding.zoomImage.isShown)
    }
}
