package com.dravirel.module

import android.view.View
import com.dravirel.module.presentation.order.details.OrderDetailsFragment
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.rows
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.Payments.longWait
import com.dravirel.module.testing.Payments.orderDetails
import com.dravirel.module.testing.Payments.paymentPage
import com.dravirel.module.testing.Payments.placeOrder
import com.dravirel.module.testing.Payments.quickAdd
import com.dravirel.module.testing.Payments.runPage
import com.dravirel.module.testing.TestBackend
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PaymentGatewayTest {

    @Test
    fun payGateAndPayPalPaymentsFinishTheCheckoutAndARefusedOneLeavesTheOrderUnpaid() {
        val backend = TestBackend.start()
        val main = signIn(backend)
        tap(longWait { shownText(main.window.decorView, "Corner Bakery") }!!)

        quickAdd(backend, main, "Baguette")
        // The saved card has 4.00 of credit at PAYGATE: the 2.50 order, placed with its card
        // payment to come, is paid through the gateway's page.
        val (checkout, placed) = placeOrder(backend, main, "Baguette", "4242", listOf("Cash on delivery", "PayPal", "Add a card"))
        assertEquals("credit", placed["paymentOptionUid"].asString)
        assertTrue(placed["creditCardPaymentMissing"].asBoolean)
        assertEquals("PAYGATE", placed["creditCardParam"].asJsonObject["paymentGateway"].asString)
        val page = paymentPage(backend, checkout)
        assertEquals(backend.baseUrl() + "orders/order-5/pendingProcess/ANDROID?cardUid=card-1&gateway=PAYGATE", shadowOf(page).lastLoadedUrl)
        assertTrue(shadowOf(page).lastAdditionalHttpHeaders["Authorization"]!!.startsWith("Bearer "))
        assertEquals("Payment of $ 2.50 approved", runPage(page))
        // The bridge finishes the checkout: the placed order's details, paid in the stand-in.
        assertNotNull(longWait { screen(main, OrderDetailsFragment::class.java) })
        val paid = orderDetails(backend, "order-5")
        assertEquals("PAID", paid["paymentStatus"].asString)
        assertEquals(false, paid["paymentPending"].asBoolean)

        // Back to the store, the same basket paid with PayPal: the order is placed at once, its
        // one-time PayPal link opens in the checkout's page, which charges the user's PayPal account.
        repeat(2) { pause(); main.onBackPressedDispatcher.onBackPressed() }
        quickAdd(backend, main, "Baguette")
        val (viaPayPal, payPalPlaced) = placeOrder(backend, main, "Baguette", "PayPal")
        assertEquals("paypal", payPalPlaced["paymentOptionUid"].asString)
        val payPalPage = paymentPage(backend, viaPayPal)
        assertTrue(shadowOf(payPalPage).lastLoadedUrl, shadowOf(payPalPage).lastLoadedUrl.startsWith(backend.baseUrl() + "paypal/checkout/"))
        assertEquals("Payment of $ 2.50 approved", runPage(payPalPage))
        assertNotNull(longWait { screen(main, OrderDetailsFragment::class.java) })
        val payPalPaid = orderDetails(backend, "order-6")
        assertEquals("PAID", payPalPaid["paymentStatus"].asString)
        assertEquals("sam@example.com", payPalPaid["paidWith"].asString)

        // Back to the store, the same basket again with the card: 1.50 of its credit is left, so
        // PAYGATE refuses the 2.50.
        repeat(2) { pause(); main.onBackPressedDispatcher.onBackPressed() }
        quickAdd(backend, main, "Baguette")
        val again = placeOrder(backend, main, "Baguette", "4242").first
        val refused = paymentPage(backend, again)
        assertEquals("Payment of $ 2.50 refused: Insufficient funds", runPage(refused))
        // The page closes and checkout is back (its toolbar, the total, Place order); the order is unpaid.
        assertNotNull(longWait { refused.takeIf { it.visibility == View.GONE } })
        assertEquals(View.VISIBLE, again.binding.toolbar.visibility)
        assertTrue(again.isResumed)
        assertTrue(texts(again.requireView()).any { it.endsWith("2.50") })
        // Its summary lists the baguette under its category's header.
        assertEquals(listOf("Bread", "1", "Baguette"), rows(again.requireView().findViewById(R.id.recyclerViewBasket)).filter { it.isNotBlank() }.take(3))
        val unpaid = orderDetails(backend, "order-7")
        assertEquals("DECLINED", unpaid["paymentStatus"].asString)
        assertEquals(true, unpaid["paymentPending"].asBoolean)
    }
}
