package com.dravirel.module

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.presentation.banner.BannerFragment
import com.dravirel.module.presentation.home.HomeFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.rows
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.TestBackend
import com.dravirel.module.ui.model.ServicesModel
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

@RunWith(RobolectricTestRunner::class)
// A phone tall enough for the signed-in home (its active-order strip, both radios) to leave room for its list.
@Config(qualifiers = "w411dp-h891dp")
class HomeTest {

    /**
     * One start (one process): the signed-in home, and its delivery/pickup switch.
     */
    @Test
    fun theSignedInHomeSwitchesToPickupAndAPickupStore() {
        val backend = TestBackend.start()
        val main = signIn(backend)
        assertNotNull(awaitValue { texts(main.window.decorView).takeIf { "Green Grocer" in it } })

        // The backend answers: no "No internet connection" over the home; one bar under it.
        assertFalse(main.findViewById<View>(R.id.internetLayout).isShown)
        assertFalse(main.getString(R.string.fui_no_internet) in texts(main.window.decorView))
        assertTrue(main.findViewById<View>(R.id.navigationBar).isShown)
        assertFalse(main.findViewById<View>(R.id.loginLayout).isShown)
        assertEquals(0, main.findViewById<View>(R.id.bottomBar).height)

        fun servicesCalls() = backend.requests().filter { it.path.startsWith("/api/market/app/services") }
        val before = servicesCalls().size
        // The market offers pickup (checkCredibility): the header's Pickup asks for the stores again.
        tap(shownText(main.window.decorView, main.getString(R.string.pickup))!!)
        assertNotNull(awaitValue { servicesCalls().size.takeIf { it > before } })
        val choose = awaitValue { shownText(main.window.decorView, main.getString(R.string.you_have_not_selected_store)) }
        assertNotNull(choose)

        // The store row lists the nearby stores; the one picked is asked for by its id.
        tap(choose!!)
        val sheet = awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { shownText(it, "Corner Bakery") } }
        tap(sheet!!)
        val picked = awaitValue { servicesCalls().lastOrNull()?.body?.asJsonObject?.get("storeId")?.asString }
        assertEquals("store-2", picked)
        // The picked store's home alert comes with its services; Dismiss closes it.
        val alert = awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.window?.decorView?.let { v -> shownText(v, "Pickup at Corner Bakery") } != null } }
        assertNotNull(alert)
        assertTrue(texts(alert!!.window!!.decorView).contains("Orders are ready to pick up from 7:00 to 19:00."))
        tap(alert.findViewById<View>(R.id.cancelButton))
        assertFalse(alert.isShowing)
        assertEquals("Corner Bakery", awaitValue { main.findViewById<TextView>(R.id.pickupStoreName).text.toString().takeIf { it == "Corner Bakery" } })

        // The Green Grocer picked: its banner comes first on the home and opens with the products it names.
        pause()
        tap(main.findViewById(R.id.pickupStoreName))
        val grocer = awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { shownText(it, "Green Grocer") } }
        tap(grocer!!)
        assertEquals("store-1", awaitValue { servicesCalls().lastOrNull()?.body?.asJsonObject?.get("storeId")?.asString?.takeIf { it == "store-1" } })
        val list = screen(main, HomeFragment::class.java)!!.binding.container.recyclerView
        val image = awaitValue { list.findViewById<View>(R.id.viewPager)?.findViewById<View>(R.id.image) }
        assertNotNull(image)
        pause()
        tap(image!!)
        val banner = screen(main, BannerFragment::class.java)!!
        assertTrue(texts(banner.requireView()).containsAll(listOf("Fruit week", "Apples and bananas")))
        val products = awaitValue {
            banner.view?.findViewById<View>(R.id.products)?.takeIf { it.isShown }?.findViewById<RecyclerView>(R.id.recyclerView)?.let { rows(it) }
                ?.takeIf { "Red Apples 1 kg" in it && "Bananas 1 kg" in it }
        }
        assertNotNull(banner.view?.let { texts(it) }.toString(), products)
        assertFalse(products.toString(), "Tomatoes 500 g" in products!!)

        // Its promo action: the stand-in validates FRUIT10, the code is applied and the home comes back.
        pause()
        tap(banner.requireView().findViewById<View>(R.id.actionButton))
        assertNotNull(awaitValue { backend.requests().lastOrNull { it.path.contains("validatePromoCode") } })
        assertEquals("FRUIT10", awaitValue { ServicesModel.instance().promo?.promoCode })
        assertNotNull(screen(main, HomeFragment::class.java))
        // Back on the home the picked store stays: the header names it, no services call forgets it.
        pause()
        assertEquals("Green Grocer" to "store-1", main.findViewById<TextView>(R.id.pickupStoreName).text.toString() to servicesCalls().last().body.asJsonObject["storeId"]?.asString)
    }
}
