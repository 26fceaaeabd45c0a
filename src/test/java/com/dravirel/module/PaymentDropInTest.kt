package com.dravirel.module

import android.app.Activity
import android.widget.Button
import com.dravirel.module.presentation.order.details.OrderDetailsFragment
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.Payments.longWait
import com.dravirel.module.testing.Payments.orderDetails
import com.dravirel.module.testing.Payments.placeOrder
import com.dravirel.module.testing.Payments.quickAdd
import com.dravirel.module.testing.TestBackend
import backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.adyen.DropInActivity

/**
 * Adyen's drop-in in Jordan, whose card gateway is ADYENDROPIN and whose Amman Pantry offers it as
 * its Online option: the order is placed, the drop-in (a stand-in) opens on the session the backend
 * gave and pays it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PaymentDropInTest {

    @Test
    fun theDropInPaysTheOrderPlacedOnlineAndARefusedPaymentLeavesItUnpaid() {
        val backend = TestBackend.start()
        val main = signIn(backend, country = 2)
        tap(longWait { shownText(main.window.decorView, "Amman Pantry") }!!)

        // The dates' 6.00 and the 1.00 delivery, placed with the payment to come at ADYENDROPIN.
        quickAdd(backend, main, "Medjool Dates 500 g")
        val placed = placeOrder(backend, main, "Medjool Dates 500 g", "Online", listOf("Cash on delivery", "PayPal", "Online")).second
        assertTrue(placed["creditCardPaymentMissing"].asBoolean)
        assertEquals("ADYENDROPIN", placed["paymentParam"].asJsonObject["gatewayName"].asString)
        // The drop-in's session is asked for the placed order under its sequence number.
        val (dropIn, order) = dropIn(backend, main)
        assertEquals("Pay USD 7.00", texts(dropIn.window.decorView).first())
        // The shopper's account at the gateway holds 10.00: the payment is authorised and the
        // checkout finishes on the order's details, paid in the stand-in.
        assertEquals(Activity.RESULT_OK, pay(main, dropIn))
        assertNotNull(longWait { screen(main, OrderDetailsFragment::class.java) })
        val paid = orderDetails(backend, order)
        assertEquals("PAID", paid["paymentStatus"].asString)
        assertEquals(false, paid["paymentPending"].asBoolean)

        // The same basket again: 3.00 is left, so the 7.00 is refused; checkout stays with the
        // gateway's reason shown, the order unpaid.
        repeat(2) { pause(); main.onBackPressedDispatcher.onBackPressed() }
        quickAdd(backend, main, "Medjool Dates 500 g")
        val again = placeOrder(backend, main, "Medjool Dates 500 g", "Online").first
        val (refused, unpaidOrder) = dropIn(backend, main)
        val toasts = ShadowToast.shownToastCount()
        assertEquals(666, pay(main, refused))
        assertEquals("Insufficient funds", longWait { ShadowToast.getTextOfLatestToast().takeIf { ShadowToast.shownToastCount() > toasts } })
        assertTrue(again.isResumed)
        val unpaid = orderDetails(backend, unpaidOrder)
        assertEquals("DECLINED", unpaid["paymentStatus"].asString)
        assertEquals(true, unpaid["paymentPending"].asBoolean)
    }

    /** The drop-in the checkout opened, created and shown, and the uid of the order it pays. */
    private fun dropIn(backend: BackendStandIn, main: MainActivity): Pair<DropInActivity, String> {
        // (Other starts passed over: the onboarding the sign-in opens.)
        val launched = longWait {
            generateSequence { shadowOf(main).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == DropInActivity::class.java.name }
        }!!
        val session = backend.requests().last { it.path.trimEnd('/').endsWith("/gateway/ADYENDROPIN/session") }
        val order = session.query["order"]!!
        assertEquals(orderDetails(backend, order)["sequenceNumber"].asString, session.query["tag"])
        return Robolectric.buildActivity(DropInActivity::class.java, launched.intent).setup().get() to order
    }

    /** Pays with the drop-in's one method; the result it handed back to the checkout. */
    private fun pay(main: MainActivity, dropIn: DropInActivity): Int {
        pause()
        tap((dropIn.window.decorView.touchables.single { it is Button } as Button).also { assertEquals("Credit Card", it.text.toString()) })
        longWait { dropIn.isFinishing.takeIf { it } }!!
        val code = shadowOf(dropIn).resultCode
        shadowOf(main).receiveResult(dropIn.intent, code, shadowOf(dropIn).resultIntent)
        return code
    }
}
