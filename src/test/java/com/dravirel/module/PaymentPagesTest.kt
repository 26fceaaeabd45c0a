package com.dravirel.module

import android.app.DownloadManager
import android.app.Dialog
import android.content.Context
import android.view.View
import android.webkit.WebView
import backend.BackendStandIn
import com.dravirel.module.presentation.home.HomeFragment
import com.dravirel.module.presentation.order.details.OrderDetailsFragment
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.rows
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.scrolledTo
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.Payments.fetch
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
import org.robolectric.shadows.ShadowDialog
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

    /** From the home's store list: [store] opened, its [product] quick-added and the basket opened. */
    private fun addFrom(backend: BackendStandIn, main: MainActivity, store: String, product: String) {
        val home = longWait { screen(main, HomeFragment::class.java) }!!
        val list = home.binding.container.recyclerView
        val name = longWait { scrolledTo(list, store) }!!
        pause()
        tap(name)
        quickAdd(backend, main, product)
    }

    @Test
    fun myFatoorahAndPagoparPagesPayTheOrder() {
        val backend = TestBackend.start()
        val main = signIn(backend)

        // MyFatoorah (the Olive Deli's card option): the order is placed for the gateway, whose
        // page (Bearer token) charges the user's MyFatoorah account and finishes the checkout.
        addFrom(backend, main, "Olive Deli", "Green Olives 250 g")
        val (checkout, placed) = placeOrder(backend, main, "Green Olives 250 g", "MyFatoorah")
        assertEquals("MYFATOORAH", placed["creditCardParam"].asJsonObject["paymentGateway"].asString)
        val page = paymentPage(backend, checkout)
        assertEquals(backend.baseUrl() + "orders/order-5/pendingProcess/ANDROID?gateway=MYFATOORAH", shadowOf(page).lastLoadedUrl)
        val due = orderDetails(backend, "order-5")["amountDue"].asDouble
        assertEquals("Payment of $ " + String.format(java.util.Locale.US, "%.2f", due) + " approved",
            runPage(page))
        assertNotNull(longWait { screen(main, OrderDetailsFragment::class.java) })
        assertEquals("PAID", orderDetails(backend, "order-5")["paymentStatus"].asString)

        // Pagopar's POS QR (the Market Kiosk's card option): once placed, the order's pending
        // process gives the QR's payment page, which the order's details show while it waits.
        repeat(3) { pause(); main.onBackPressedDispatcher.onBackPressed() }
        addFrom(backend, main, "Market Kiosk", "Coffee Beans 250 g")
        val kiosk = placeOrder(backend, main, "Coffee Beans 250 g", "Pagopar QR").second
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
        tap(dialog.findViewById<View>(R.id.closeButton))
        assertTrue(!dialog.isShowing)
        pause()
        tap(details.requireView().findViewById<View>(R.id.paymentSection))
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
        assertEquals("Payment of $ 3.00 approved", runPage(web, url = Regex("""href="([^"]*confirm)"""").find(html)!!.groupValues[1].let { URL(URL(qrlink), it).toString() }, headers = null))
        assertNotNull(longWait { dialog.takeIf { !it.isShowing } })
        assertNotNull(longWait { backend.requests().drop(asked).lastOrNull { it.path.trimEnd('/').endsWith("/getOrderDetails/order-6") } })
        val paid = orderDetails(backend, "order-6")
        assertEquals("PAID", paid["paymentStatus"].asString)
        assertEquals("NEW", paid["orderStatus"].asString)
    }
}
