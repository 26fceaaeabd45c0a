package com.dravirel.module

import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.dravirel.module.libs.alertdialog.PaymentOptionsSheet
import com.dravirel.module.presentation.cart.BasketFragment
import com.dravirel.module.presentation.checkout.CheckoutFragment
import com.dravirel.module.presentation.order.details.OrderDetailsFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.TestBackend
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PaymentGatewayTest {

    /** [awaitValue] for up to four times as long (the app's network calls are slow on a busy machine). */
    private fun <T> longWait(found: () -> T?): T? {
        repeat(4) { awaitValue(found)?.let { return it } }
        return null
    }

    /** The list row (a RecyclerView child) that holds [view]. */
    private fun row(view: View): View = generateSequence(view) { it.parent as? View }.first { it.parent is RecyclerView }

    /** From the Corner Bakery's grid: a baguette quick-added and the basket opened. */
    private fun addBaguette(backend: BackendStandIn, main: MainActivity) {
        val cell = row(longWait { shownText(main.window.decorView, "Baguette") }!!)
        pause()
        val added = backend.requests().size
        (cell.findViewById<View>(R.id.quickAddText) ?: cell.findViewById(R.id.quickAddButton)).performClick()
        assertNotNull(longWait { backend.requests().drop(added).lastOrNull { it.path.endsWith("/manageBasket/") } })
        pause()
        main.findViewById<View>(R.id.containerBottom).performClick()
    }

    /**
     * From the basket, its bar to checkout, the first saved address; Place order with no payment
     * chosen opens the options sheet, where the option that reads [option] is picked; Place order
     * again places the order (its parameters returned with the checkout).
     */
    private fun orderBaguette(backend: BackendStandIn, main: MainActivity, option: String): Pair<CheckoutFragment, JsonObject> {
        val basket = longWait { screen(main, BasketFragment::class.java) }!!
        longWait { texts(basket.requireView()).takeIf { "Baguette" in it } }
        pause()
        basket.binding.bottomBar.performClick()
        val checkout = longWait { screen(main, CheckoutFragment::class.java) }!!
        longWait { texts(checkout.requireView()).takeIf { page -> page.any { it.endsWith("2.50") } } }
        checkout.requireView().findViewById<View>(R.id.addressBar).performClick()
        longWait { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it !is android.app.ProgressDialog } }!!
            .window!!.decorView.touchables.filterIsInstance<android.widget.TextView>().first().performClick()
        longWait { texts(checkout.requireView()).takeIf { "Home" in it } }

        // No payment chosen yet (cash, the saved card and a new card are offered): Place order asks.
        pause()
        checkout.requireView().findViewById<View>(R.id.confirmButton).performClick()
        val sheet = longWait {
            main.supportFragmentManager.fragments.filterIsInstance<PaymentOptionsSheet>().firstOrNull { it.isResumed && it.view != null }
        }!!
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.list)
        val choice = longWait {
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { r -> texts(r).any { it.endsWith(option) } }
        }!!
        assertTrue((0 until list.childCount).flatMap { texts(list.getChildAt(it)) }.containsAll(listOf("Cash on delivery", "PayPal", "Add a card")))
        pause()
        choice.performClick()
        assertNotNull(longWait { texts(checkout.requireView()).takeIf { page -> page.any { it.endsWith(option) } } })

        // (A basket priced with the same inputs as the last one is not priced again on opening,
        // Api.calculateBasket: Place order then prices it and asks to try again.)
        val before = backend.requests().size
        val retry = main.getString(R.string.please_retry_again)
        pause()
        val toasts = ShadowToast.shownToastCount()
        checkout.requireView().findViewById<View>(R.id.confirmButton).performClick()
        val retried = { ShadowToast.shownToastCount() > toasts && ShadowToast.getTextOfLatestToast() == retry }
        longWait { (backend.requests().drop(before).any { it.path.contains("placeOrderNew") } || retried()).takeIf { it } }
        if (backend.requests().drop(before).none { it.path.contains("placeOrderNew") }) {
            assertTrue(backend.requests().drop(before).map { it.path }.toString() + ShadowToast.getTextOfLatestToast() + texts(checkout.requireView()) +
                main.supportFragmentManager.fragments.map { it.javaClass.simpleName } +
                main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments?.map { it.javaClass.simpleName } +
                com.dravirel.module.ui.model.ServicesModel.instance().paymentOption?.name + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.javaClass.simpleName + texts(it.window!!.decorView) }, retried())
            assertNotNull(longWait { backend.requests().drop(before).lastOrNull { it.path.endsWith("/calculateBasket/") } })
            pause()
            checkout.requireView().findViewById<View>(R.id.confirmButton).performClick()
        }
        val placed = longWait { backend.requests().drop(before).lastOrNull { it.path.contains("placeOrderNew") } }!!.body.asJsonObject
        return checkout to placed
    }

    /**
     * What the WebView's page does, as far as the app can see it: the page at the URL the app
     * loaded (with the headers it gave) is fetched from the stand-in, and the one call its script
     * makes on window.AppFunction is made on the object the app registered under that name, from a
     * thread of its own as WebView's JavaScript bridge does. (Robolectric's WebView runs no
     * JavaScript.) Returns the page's text.
     */
    private fun runPaymentPage(webView: WebView): String {
        val shadow = shadowOf(webView)
        val connection = URL(shadow.lastLoadedUrl).openConnection() as HttpURLConnection
        shadow.lastAdditionalHttpHeaders?.forEach { (name, value) -> connection.setRequestProperty(name, value) }
        val html = connection.inputStream.reader().use { it.readText() }
        val call = Regex("""AppFunction\.(\w+)\((.*)\);""").find(html)!!
        val args = JsonParser.parseString("[" + call.groupValues[2] + "]").asJsonArray.map { it.asString }
        val bridge = shadow.getJavascriptInterface("AppFunction")!!
        val method = bridge.javaClass.methods.single {
            it.name == call.groupValues[1] && it.parameterCount == args.size && it.isAnnotationPresent(JavascriptInterface::class.java)
        }
        Thread { method.invoke(bridge, *args.toTypedArray()) }.apply { start(); join() }
        return Regex("<p>(.*)</p>").find(html)!!.groupValues[1]
    }

    /** The payment page the checkout shows, once it is loading a page of the stand-in. */
    private fun paymentPage(backend: BackendStandIn, checkout: CheckoutFragment): WebView = longWait {
        checkout.binding.webview.takeIf { it.visibility == View.VISIBLE && shadowOf(it).lastLoadedUrl?.startsWith(backend.baseUrl()) == true }
    }!!

    @Test
    fun payGateAndPayPalPaymentsFinishTheCheckoutAndARefusedOneLeavesTheOrderUnpaid() {
        val backend = TestBackend.start()
        val main = signIn(backend)
        tap(longWait { shownText(main.window.decorView, "Corner Bakery") }!!)

        addBaguette(backend, main)
        // The saved card has 4.00 of credit at PAYGATE: the 2.50 order, placed with its card
        // payment to come, is paid through the gateway's page.
        val (checkout, placed) = orderBaguette(backend, main, "4242")
        assertEquals("credit", placed["paymentOptionUid"].asString)
        assertTrue(placed["creditCardPaymentMissing"].asBoolean)
        assertEquals("PAYGATE", placed["creditCardParam"].asJsonObject["paymentGateway"].asString)
        val page = paymentPage(backend, checkout)
        assertEquals(backend.baseUrl() + "orders/order-5/pendingProcess/ANDROID?cardUid=card-1&gateway=PAYGATE", shadowOf(page).lastLoadedUrl)
        assertTrue(shadowOf(page).lastAdditionalHttpHeaders["Authorization"]!!.startsWith("Bearer "))
        assertEquals("Payment of $ 2.50 approved", runPaymentPage(page))
        // The bridge finishes the checkout: the placed order's details, paid in the stand-in.
        assertNotNull(longWait { screen(main, OrderDetailsFragment::class.java) })
        val paid = orderDetails(backend, "order-5")
        assertEquals("PAID", paid["paymentStatus"].asString)
        assertEquals(false, paid["paymentPending"].asBoolean)

        // Back to the store, the same basket paid with PayPal: the order is placed at once, its
        // one-time PayPal link opens in the checkout's page, which charges the user's PayPal account.
        repeat(2) { pause(); main.onBackPressedDispatcher.onBackPressed() }
        addBaguette(backend, main)
        val (viaPayPal, payPalPlaced) = orderBaguette(backend, main, "PayPal")
        assertEquals("paypal", payPalPlaced["paymentOptionUid"].asString)
        val payPalPage = paymentPage(backend, viaPayPal)
        assertTrue(shadowOf(payPalPage).lastLoadedUrl, shadowOf(payPalPage).lastLoadedUrl.startsWith(backend.baseUrl() + "paypal/checkout/"))
        assertEquals("Payment of $ 2.50 approved", runPaymentPage(payPalPage))
        assertNotNull(longWait { screen(main, OrderDetailsFragment::class.java) })
        val payPalPaid = orderDetails(backend, "order-6")
        assertEquals("PAID", payPalPaid["paymentStatus"].asString)
        assertEquals("sam@example.com", payPalPaid["paidWith"].asString)

        // Back to the store, the same basket again with the card: 1.50 of its credit is left, so
        // PAYGATE refuses the 2.50.
        repeat(2) { pause(); main.onBackPressedDispatcher.onBackPressed() }
        addBaguette(backend, main)
        val again = orderBaguette(backend, main, "4242").first
        val refused = paymentPage(backend, again)
        assertEquals("Payment of $ 2.50 refused: Insufficient funds", runPaymentPage(refused))
        // The page closes and checkout is back (its toolbar, the total, Place order); the order is unpaid.
        assertNotNull(longWait { refused.takeIf { it.visibility == View.GONE } })
        assertEquals(View.VISIBLE, again.binding.toolbar.visibility)
        assertTrue(again.isResumed)
        assertTrue(texts(again.requireView()).any { it.endsWith("2.50") })
        val unpaid = orderDetails(backend, "order-7")
        assertEquals("DECLINED", unpaid["paymentStatus"].asString)
        assertEquals(true, unpaid["paymentPending"].asBoolean)
    }

    /** The stand-in's order [uid] as its getOrderDetails path answers it. */
    private fun orderDetails(backend: BackendStandIn, uid: String): JsonObject {
        val connection = URL(backend.baseUrl() + "v1/app/getOrderDetails/" + uid).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        return connection.inputStream.reader().use { JsonParser.parseReader(it).asJsonObject }
    }
}
