package com.dravirel.module

import android.app.DownloadManager
import android.app.Dialog
import android.content.Context
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.dravirel.module.libs.alertdialog.PaymentOptionsSheet
import com.dravirel.module.presentation.cart.BasketFragment
import com.dravirel.module.presentation.checkout.CheckoutFragment
import com.dravirel.module.presentation.home.HomeFragment
import com.dravirel.module.presentation.order.details.OrderDetailsFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.rows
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

/**
 * The gateways whose pages the app opens once the order is placed, for the stores whose card
 * option names them: MyFatoorah (the checkout's page) and Pagopar's POS QR (the web payment on
 * the order's details, with its invoice).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PaymentPagesTest {

    private fun <T> longWait(found: () -> T?): T? {
        repeat(4) { awaitValue(found)?.let { return it } }
        return null
    }

    private fun row(view: View): View = generateSequence(view) { it.parent as? View }.first { it.parent is RecyclerView }

    /** From the home's store list: [store] opened, its [product] quick-added and the basket opened. */
    private fun addFrom(backend: BackendStandIn, main: MainActivity, store: String, product: String) {
        val home = longWait { screen(main, HomeFragment::class.java) }!!
        val list = home.binding.container.recyclerView
        val name = longWait { rows(list); shownText(list, store) }!!
        pause()
        tap(name)
        val cell = row(longWait { shownText(main.window.decorView, product) }!!)
        pause()
        val added = backend.requests().size
        (cell.findViewById<View>(R.id.quickAddText) ?: cell.findViewById(R.id.quickAddButton)).performClick()
        assertNotNull(longWait { backend.requests().drop(added).lastOrNull { it.path.endsWith("/manageBasket/") } })
        pause()
        main.findViewById<View>(R.id.containerBottom).performClick()
    }

    /**
     * Basket, checkout, the first saved address; Place order opens the options sheet, [option] is
     * picked and Place order places the order (its parameters returned with the checkout).
     */
    private fun order(backend: BackendStandIn, main: MainActivity, product: String, option: String): Pair<CheckoutFragment, JsonObject> {
        val basket = longWait { screen(main, BasketFragment::class.java) }!!
        longWait { texts(basket.requireView()).takeIf { product in it } }
        pause()
        basket.binding.bottomBar.performClick()
        val checkout = longWait { screen(main, CheckoutFragment::class.java) }!!
        longWait { texts(checkout.requireView()).takeIf { product in it || it.any { t -> t.endsWith(".50") || t.endsWith(".00") } } }
        checkout.requireView().findViewById<View>(R.id.addressBar).performClick()
        longWait { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it !is android.app.ProgressDialog } }!!
            .window!!.decorView.touchables.filterIsInstance<android.widget.TextView>().first().performClick()
        longWait { texts(checkout.requireView()).takeIf { "Home" in it } }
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
        pause()
        choice.performClick()
        assertNotNull(longWait { texts(checkout.requireView()).takeIf { page -> page.any { it.endsWith(option) } } })
        // (A basket priced with the same inputs as the last one is priced by Place order, which
        // then asks to try again.)
        val before = backend.requests().size
        val retry = main.getString(R.string.please_retry_again)
        pause()
        val toasts = ShadowToast.shownToastCount()
        checkout.requireView().findViewById<View>(R.id.confirmButton).performClick()
        val retried = { ShadowToast.shownToastCount() > toasts && ShadowToast.getTextOfLatestToast() == retry }
        longWait { (backend.requests().drop(before).any { it.path.contains("placeOrderNew") } || retried()).takeIf { it } }
        if (backend.requests().drop(before).none { it.path.contains("placeOrderNew") }) {
            assertTrue(retried())
            pause()
            checkout.requireView().findViewById<View>(R.id.confirmButton).performClick()
        }
        val placed = longWait { backend.requests().drop(before).lastOrNull { it.path.contains("placeOrderNew") } }!!.body.asJsonObject
        return checkout to placed
    }

    /** The page at [url] fetched with [headers], as [webView] shows it. */
    private fun fetch(url: String, headers: Map<String, String>?): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        headers?.forEach { (name, value) -> connection.setRequestProperty(name, value) }
        return connection.inputStream.reader().use { it.readText() }
    }

    /**
     * The page at [url] in [webView]: its script's one call on window.AppFunction made on the
     * object the app registered under that name, from a thread of its own as WebView's bridge does
     * (Robolectric's WebView runs no JavaScript). Returns the page's text.
     */
    private fun runPage(webView: WebView, url: String, headers: Map<String, String>? = null): String {
        val html = fetch(url, headers)
        val call = Regex("""AppFunction\.(\w+)\((.*)\);""").find(html)!!
        val args = JsonParser.parseString("[" + call.groupValues[2] + "]").asJsonArray.map { it.asString }
        val bridge = shadowOf(webView).getJavascriptInterface("AppFunction")!!
        val method = bridge.javaClass.methods.single {
            it.name == call.groupValues[1] && it.parameterCount == args.size && it.isAnnotationPresent(JavascriptInterface::class.java)
        }
        Thread { method.invoke(bridge, *args.toTypedArray()) }.apply { start(); join() }
        return Regex("<p>(.*)</p>").find(html)!!.groupValues[1]
    }

    private fun orderDetails(backend: BackendStandIn, uid: String): JsonObject {
        val connection = URL(backend.baseUrl() + "v1/app/getOrderDetails/" + uid).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        return connection.inputStream.reader().use { JsonParser.parseReader(it).asJsonObject }
    }

    @Test
    fun myFatoorahAndPagoparPagesPayTheOrder() {
        val backend = TestBackend.start()
        val main = signIn(backend)

        // MyFatoorah (the Olive Deli's card option): the order is placed for the gateway, whose
        // page (Bearer token) charges the user's MyFatoorah account and finishes the checkout.
        addFrom(backend, main, "Olive Deli", "Green Olives 250 g")
        val (checkout, placed) = order(backend, main, "Green Olives 250 g", "MyFatoorah")
        assertEquals("MYFATOORAH", placed["creditCardParam"].asJsonObject["paymentGateway"].asString)
        val page = longWait {
            checkout.binding.webview.takeIf { it.visibility == View.VISIBLE && shadowOf(it).lastLoadedUrl?.startsWith(backend.baseUrl()) == true }
        }!!
        assertEquals(backend.baseUrl() + "orders/order-5/pendingProcess/ANDROID?gateway=MYFATOORAH", shadowOf(page).lastLoadedUrl)
        val due = orderDetails(backend, "order-5")["amountDue"].asDouble
        assertEquals("Payment of $ " + String.format(java.util.Locale.US, "%.2f", due) + " approved",
            runPage(page, shadowOf(page).lastLoadedUrl, shadowOf(page).lastAdditionalHttpHeaders))
        assertNotNull(longWait { screen(main, OrderDetailsFragment::class.java) })
        assertEquals("PAID", orderDetails(backend, "order-5")["paymentStatus"].asString)

        // Pagopar's POS QR (the Market Kiosk's card option): once placed, the order's pending
        // process gives the QR's payment page, which the order's details show while it waits.
        repeat(3) { pause(); main.onBackPressedDispatcher.onBackPressed() }
        addFrom(backend, main, "Market Kiosk", "Coffee Beans 250 g")
        val kiosk = order(backend, main, "Coffee Beans 250 g", "Pagopar QR").second
        assertEquals("PAGOPAR", kiosk["paymentParam"].asJsonObject["gatewayName"].asString)
        assertEquals("pos_qr", kiosk["paymentParam"].asJsonObject["uid"].asString)
        val details = longWait { screen(main, OrderDetailsFragment::class.java) }!!
        val dialog: Dialog = longWait {
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<WebView>(R.id.webview) != null }
        }!!
        val web = dialog.findViewById<WebView>(R.id.webview)
        val qrlink = shadowOf(web).lastLoadedUrl
        assertEquals(orderDetails(backend, "order-6")["additionalMetaData"].asJsonObject["qrlink"].asString, qrlink)
        val html = fetch(qrlink, null)
        assertTrue(html, html.contains("Order 1006: $ 3.00 to pay"))

        // Closed, the payment section of the details opens it again.
        pause()
        dialog.findViewById<View>(R.id.closeButton).performClick()
        assertTrue(!dialog.isShowing)
        pause()
        details.requireView().findViewById<View>(R.id.paymentSection).performClick()
        assertNotNull(longWait { dialog.takeIf { it.isShowing } })

        // The page's invoice link, a document the WebView cannot show, goes to its download
        // listener: the app asks DownloadManager to save it in Downloads.
        val invoiceUrl = URL(URL(qrlink), Regex("""href="([^"]*invoice[^"]*)"""").find(html)!!.groupValues[1]).toString()
        val invoice = URL(invoiceUrl).openConnection() as HttpURLConnection
        val text = invoice.inputStream.reader().use { it.readText() }
        assertTrue(text, text.contains("1 x Coffee Beans 250 g") && text.contains("Total $ 3.00"))
        shadowOf(web).downloadListener.onDownloadStart(
            invoiceUrl, web.settings.userAgentString, invoice.getHeaderField("Content-Disposition"), "text/plain", text.length.toLong()
        )
        val downloads = shadowOf(main.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(0))
        assertEquals(invoiceUrl, request.uri.toString())
        assertTrue(request.destination.toString(), request.destination.toString().endsWith("/invoice-1006.txt"))

        // Its Pay link charges the user's Pagopar account; the page's bridge call closes the
        // dialog and the details reload the paid order.
        val asked = backend.requests().size
        assertEquals("Payment of $ 3.00 approved", runPage(web, Regex("""href="([^"]*confirm)"""").find(html)!!.groupValues[1].let { URL(URL(qrlink), it).toString() }))
        assertNotNull(longWait { dialog.takeIf { !it.isShowing } })
        assertNotNull(longWait { backend.requests().drop(asked).lastOrNull { it.path.trimEnd('/').endsWith("/getOrderDetails/order-6") } })
        val paid = orderDetails(backend, "order-6")
        assertEquals("PAID", paid["paymentStatus"].asString)
        assertEquals("NEW", paid["orderStatus"].asString)
    }
}
