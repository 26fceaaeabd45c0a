package com.dravirel.module

import android.view.View
import android.widget.EditText
import com.dravirel.module.presentation.cart.BasketFragment
import com.dravirel.module.presentation.order.details.OrderDetailsFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.openOrder
import com.dravirel.module.testing.AppStart.ordersTab
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.TestBackend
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

/**
 * The signed-in user's orders (the stand-in seeds a cancelled order #997, a delivered one #998, one
 * in preparation #999 and one on its way #1000): the Orders tab, an order's details, repeat and
 * cancel. (One start per class: the app's singletons live as long as the JVM.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OrdersTest {

    @Test
    fun ordersAreListedShownRepeatedAndCancelled() {
        val backend = TestBackend.start()
        // The Orders tab lists the user's orders from the stand-in, newest first.
        val main = signIn(backend)
        val rows = ordersTab(backend, main, 4)
        val sequences = listOf("1000", "999", "998", "997")
        assertEquals(sequences, rows.map { row -> sequences.first { it in texts(row) } })
        assertTrue(texts(rows[3]).contains("Corner Bakery"))

        // The delivered order: its status timeline and its items.
        rows[2].performClick()
        var details = screen(main, OrderDetailsFragment::class.java)!!
        val shown = awaitValue { texts(details.requireView()).takeIf { "Bananas 1 kg" in it } }!!
        assertTrue(shown.containsAll(listOf("DELIVERED", "998", "Confirmed by the store", "Delivered", "Red Apples 1 kg", "Bananas 1 kg")))
        assertFalse(details.requireView().findViewById<View>(R.id.cancelOrderButton).isShown)

        // Repeat: the basket opens holding the order's items, put back through manageBasket.
        val repeat = details.requireView().findViewById<View>(R.id.repeatOrder)
        assertTrue(repeat.isShown)
        repeat.performClick()
        assertNotNull(screen(main, BasketFragment::class.java))
        assertNotNull(awaitValue { texts(main.window.decorView).takeIf { it.containsAll(listOf("Red Apples 1 kg", "Bananas 1 kg")) } })
        val added = backend.requests().filter { it.path.endsWith("/manageBasket/") }.map { it.body.asJsonObject }
        assertEquals(mapOf("prod-apples" to 2, "prod-bananas" to 1),
            added.associate { it["productId"].asString to it["quantity"].asInt })

        // Cancel the order in preparation: without a reason the popup only asks for one.
        details = openOrder(backend, main, "999")
        awaitValue { texts(details.requireView()).takeIf { "CONFIRMED" in it } }!!
        val cancelButton = details.requireView().findViewById<View>(R.id.cancelOrderButton)
        assertTrue(cancelButton.isShown)
        cancelButton.performClick()
        val popup = ShadowDialog.getLatestDialog()!!
        pause()
        popup.findViewById<View>(R.id.confirmButton).performClick()
        assertEquals(details.getString(R.string.hint_enter_reason), ShadowToast.getTextOfLatestToast())
        assertTrue(backend.requests().none { it.path.contains("cancelOrder") })

        // With one, the stand-in cancels the order and the screen shows it cancelled, with the reason.
        popup.findViewById<EditText>(R.id.reasonText).setText("Wrong address")
        pause()
        popup.findViewById<View>(R.id.confirmButton).performClick()
        val cancel = awaitValue { backend.requests().lastOrNull { it.path.contains("cancelOrder/order-s2") } }!!
        assertEquals("Wrong address", cancel.body.asJsonObject["cancelationReason"].asString)
        val cancelled = awaitValue { texts(details.requireView()).takeIf { "CANCELED" in it } }!!
        assertTrue(cancelled.any { it.contains("Wrong address") })
        assertFalse(cancelButton.isShown)
    }
}
