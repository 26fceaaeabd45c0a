package com.dravirel.module

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.presentation.cart.BasketFragment
import com.dravirel.module.presentation.checkout.CheckoutFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.TestBackend
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A phone tall enough for the signed-in home (wallet row, both bars) to leave room for its list.
@Config(qualifiers = "w411dp-h891dp")
class CheckoutTest {

    private fun shownText(view: View, text: String): TextView? = when {
        !view.isShown -> null
        view is TextView -> view.takeIf { it.text.toString() == text }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownText(view.getChildAt(it), text) }
        else -> null
    }

    /** Clicks the nearest clickable view holding [view]. */
    private fun tap(view: View) {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    @Test
    fun aSignedInUserTakesTheBasketToCheckout() {
        val backend = TestBackend.start()
        val main = signIn(backend)
        // From the home tab to the store, and a quick add of its apples.
        tap(awaitValue { shownText(main.window.decorView, "Green Grocer") }!!)
        val apples = awaitValue { shownText(main.window.decorView, "Red Apples 1 kg") }!!
        val cell = generateSequence<View>(apples) { it.parent as? View }.first { it.parent is RecyclerView }
        (cell.findViewById<View>(R.id.quickAddText) ?: cell.findViewById(R.id.quickAddButton)).performClick()
        assertNotNull(awaitValue { backend.requests().lastOrNull { it.path.endsWith("/manageBasket/") } })

        // The store's bottom bar opens the basket: the line, its count and its total.
        main.findViewById<View>(R.id.containerBottom).performClick()
        val basket = screen(main, BasketFragment::class.java)!!
        assertNotNull(awaitValue { texts(main.window.decorView).takeIf { "1 item" in it } })
        assertTrue(texts(main.window.decorView).containsAll(listOf("Red Apples 1 kg", "1 item", "$ 2.50")))

        // The basket's bar opens checkout in that store, which has the stand-in price the basket.
        basket.binding.bottomBar.performClick()
        assertNotNull(screen(main, CheckoutFragment::class.java))
        val priced = awaitValue { backend.requests().lastOrNull { it.path.endsWith("/calculateBasket/") } }!!
        assertEquals("store-1", priced.body.asJsonObject["serviceProviderId"].asString)
        val page = awaitValue { texts(main.window.decorView).takeIf { "Total" in it } }!!
        assertTrue(page.containsAll(listOf("Green Grocer", "Delivery schedule", "Select payment")))
    }
}
