package com.dravirel.module.testing

import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.dravirel.module.MainActivity
import com.dravirel.module.libs.alertdialog.PaymentOptionsSheet
import com.dravirel.module.presentation.cart.BasketFragment
import com.dravirel.module.presentation.checkout.CheckoutFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.AppStart.tap
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.talnelio.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** The steps the payment tests share: an order placed with a chosen payment, and the gateway's page. */
object Payments {

    /** [awaitValue] for up to four times as long (the app's network calls are slow on a busy machine). */
    fun <T> longWait(found: () -> T?): T? {
        repeat(4) { awaitValue(found)?.let { return it } }
        return null
    }

    /** The list row (a RecyclerView child) that holds [view]. */
    fun row(view: View): View = generateSequence(view) { it.parent as? View }.first { it.parent is RecyclerView }

    /** From the open store's grid: [product] quick-added and the basket opened. */
    fun quickAdd(backend: BackendStandIn, main: MainActivity, product: String) {
        val cell = row(longWait { AppStart.scrolledTo(main.window.decorView, product) }!!)
        pause()
        val added = backend.requests().size
        tap(cell.findViewById<View>(R.id.quickAddText) ?: cell.findViewById(R.id.quickAddButton))
        assertNotNull(longWait { backend.requests().drop(added).lastOrNull { it.path.endsWith("/manageBasket/") } })
        pause()
        tap(main.findViewById<View>(R.id.containerBottom))
    }

    /**
     * From the basket holding [product], its bar to checkout, the first saved address; Place order
     * with no payment chosen opens the options sheet (offering at least [offered]), where the
     * option that reads [option] is picked; Place order again places the order (its parameters
     * returned with the checkout).
     */
    fun placeOrder(
        backend: BackendStandIn, main: MainActivity, product: String, option: String, offered: List<String> = emptyList()
    ): Pair<CheckoutFragment, JsonObject> {
        val basket = longWait { screen(main, BasketFragment::class.java) }!!
        longWait { texts(basket.requireView()).takeIf { product in it } }
        pause()
        val opened = backend.requests().size
        tap(basket.binding.bottomBar)
        val checkout = longWait { screen(main, CheckoutFragment::class.java) }!!
        // The basket is priced on opening, after an order placed in the same store too.
        assertNotNull(longWait { backend.requests().drop(opened).lastOrNull { it.path.endsWith("/calculateBasket/") } })
        longWait { texts(checkout.requireView()).takeIf { product in it || it.any { t -> t.endsWith(".50") || t.endsWith(".00") } } }
        choosePayment(main, checkout, option, offered)
        val before = backend.requests().size
        pause()
        tap(checkout.requireView().findViewById<View>(R.id.confirmButton))
        val placed = longWait { backend.requests().drop(before).lastOrNull { it.path.contains("placeOrderNew") } }!!.body.asJsonObject
        return checkout to placed
    }

    /**
     * At [checkout], the first saved address; Place order with no payment chosen opens the options
     * sheet (offering at least [offered]), where the option that reads [option] is picked.
     */
    fun choosePayment(main: MainActivity, checkout: CheckoutFragment, option: String, offered: List<String> = emptyList()) {
        tap(checkout.requireView().findViewById<View>(R.id.addressBar))
        tap(longWait { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it !is android.app.ProgressDialog } }!!
            .window!!.decorView.touchables.filterIsInstance<android.widget.TextView>().first())
        longWait { texts(checkout.requireView()).takeIf { "Home" in it } }
        pause()
        tap(checkout.requireView().findViewById<View>(R.id.confirmButton))
        val sheet = longWait {
            main.supportFragmentManager.fragments.filterIsInstance<PaymentOptionsSheet>().firstOrNull { it.isResumed && it.view != null }
        }!!
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.list)
        val choice = longWait {
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { r -> texts(r).any { it.endsWith(option) } }
        }!!
        assertTrue((0 until list.childCount).flatMap { texts(list.getChildAt(it)) }.containsAll(offered))
        pause()
        tap(choice)
        assertNotNull(longWait { texts(checkout.requireView()).takeIf { page -> page.any { it.endsWith(option) } } })
    }

    /** The page at [url] fetched with [headers]. */
    fun fetch(url: String, headers: Map<String, String>?): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        headers?.forEach { (name, value) -> connection.setRequestProperty(name, value) }
        return connection.inputStream.reader().use { it.readText() }
    }

    /**
     * What [webView]'s page at [url] does, as far as the app can see it: the page is fetched from
     * the stand-in with the headers the app gave, and the one call its script makes on
     * window.AppFunction is made on the object the app registered under that name, from a thread of
     * its own as WebView's JavaScript bridge does (Robolectric's WebView runs no JavaScript).
     * Returns the page's text.
     */
    fun runPage(
        webView: WebView, url: String = shadowOf(webView).lastLoadedUrl, headers: Map<String, String>? = shadowOf(webView).lastAdditionalHttpHeaders
    ): String {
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

    /** The payment page the checkout shows, once it is loading a page of the stand-in. */
    fun paymentPage(backend: BackendStandIn, checkout: CheckoutFragment): WebView = longWait {
        checkout.binding.webview.takeIf { it.visibility == View.VISIBLE && shadowOf(it).lastLoadedUrl?.startsWith(backend.baseUrl()) == true }
    }!!

    /** The stand-in's order [uid] as its getOrderDetails path answers it. */
    fun orderDetails(backend: BackendStandIn, uid: String): JsonObject {
        val connection = URL(backend.baseUrl() + "v1/app/getOrderDetails/" + uid).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        return connection.inputStream.reader().use { JsonParser.parseReader(it).asJsonObject }
    }
}
