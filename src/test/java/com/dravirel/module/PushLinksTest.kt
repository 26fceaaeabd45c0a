package com.dravirel.module

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.dravirel.module.components.MyFcmListenerService
import com.dravirel.module.presentation.final_grid_fragment.FinalGridFragment
import com.dravirel.module.presentation.order.details.OrderDetailsFragment
import com.dravirel.module.presentation.product.ProductFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.link
import com.dravirel.module.testing.AppStart.reopen
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.signInFrom
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.TestBackend
import com.dravirel.module.ui.model.ServicesModel
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
// A phone tall enough for the signed-in home (wallet row, both bars) to leave room for its list.
@Config(qualifiers = "w411dp-h891dp")
class PushLinksTest {

    /** Hands [data] to the manifest's FCM service as Firebase would. */
    private fun push(vararg data: Pair<String, String>) {
        val context = RuntimeEnvironment.getApplication()
        val services = context.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName), 0)
        assertTrue(services.any { it.serviceInfo.name == MyFcmListenerService::class.java.name })
        val message = RemoteMessage.Builder("backend@fcm.googleapis.com").apply { data.forEach { addData(it.first, it.second) } }.build()
        Robolectric.buildService(MyFcmListenerService::class.java).create().get().onMessageReceived(message)
    }

    @Test
    fun linksAndPushesReachTheApp() {
        val backend = TestBackend.start()
        // The new token Firebase hands the service at the install's first start (before the log-in):
        // the log-in's credibility check gives it to the backend with the Firebase project's id.
        Robolectric.buildService(MyFcmListenerService::class.java).create().get().onNewToken("fcm-token-1")
        // The app opened from a store link (the launcher's intent carries it), then the phone
        // log-in: once the stores are loaded, the main screen opens that store, found by its id.
        val mainController = signInFrom(backend, link("storeId=store-1"))
        val credibility = backend.requests().last { it.path.trimEnd('/').endsWith("/checkCredibility") }.body.asJsonObject
        assertEquals("fcm-token-1", credibility["pushToken"].asString)
        assertEquals("dravirel-stand-in", credibility["pushTokenProjectId"].asString)
        val main = mainController.get()
        assertNotNull(screen(main, FinalGridFragment::class.java))
        assertNotNull(awaitValue { shownText(main.window.decorView, "Red Apples 1 kg") })
        val wallet = ServicesModel.instance()
        assertEquals(12.5, wallet.amountInWallet, 0.001)

        // A CASHBACK push while the app is open: the wallet rises by its amount and its alert shows.
        push("type" to "CASHBACK", "amount" to "5", "title" to "Cashback", "message" to "5 added to your wallet")
        val alert = awaitValue {
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && "5 added to your wallet" in texts(it.window!!.decorView) }
        }
        assertNotNull(alert)
        assertTrue("Cashback" in texts(alert!!.window!!.decorView))
        assertEquals(17.5, wallet.amountInWallet, 0.001)
        alert.dismiss()

        // A VERIFIED_USER push while the app is open: the user is marked verified and the push's alert shows.
        push("type" to "VERIFIED_USER", "title" to "Account verified", "message" to "Your account can now order")
        val verified = awaitValue {
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && "Your account can now order" in texts(it.window!!.decorView) }
        }
        assertTrue("Account verified" in texts(verified!!.window!!.decorView))
        assertEquals(true, ServicesModel.instance().verifiedUser?.verified)
        verified.dismiss()

        // An ORDERS push naming an order: the app asks the backend for the recent orders again.
        push("type" to "ORDERS", "data" to "order-s1", "title" to "Your order", "message" to "Your order is on its way")
        fun recentAsked() = backend.requests().count { "orders/recent" in it.path }
        val asked = recentAsked()
        push("type" to "ORDERS", "data" to "order-s2", "title" to "Your order", "message" to "Your order is being prepared")
        assertNotNull(awaitValue { recentAsked().takeIf { it > asked } })

        // Tapping the notification (the second push's, before any tap) opens the second order's details.
        shadowOf(main.getSystemService(NotificationManager::class.java)).getNotification(2).contentIntent.send()
        val details = screen(main, OrderDetailsFragment::class.java)!!
        assertNotNull(awaitValue { texts(details.requireView()).takeIf { "999" in it && "Tomatoes 500 g" in it } })

        // Two branch-link pushes, the first not tapped: its notification opens the second's link.
        push("branch" to "https://dravirel.test/first", "title" to "Offer", "message" to "First offer")
        push("branch" to "https://dravirel.test/second", "title" to "Offer", "message" to "Second offer")
        val offer = shadowOf(main.getSystemService(NotificationManager::class.java)).getNotification(3)
        assertEquals("https://dravirel.test/second", shadowOf(offer.contentIntent).savedIntent.getStringExtra("branch"))

        // A product link while the app runs (its store's products loaded): the splash, then its
        // Sign in later (the user is still signed in); the new main screen opens that product.
        val openedController = reopen(mainController, link("productId=prod-apples"))
        val opened = openedController.get()
        val product = screen(opened, ProductFragment::class.java)!!
        assertNotNull(awaitValue { product.binding.label.text.toString().takeIf { it == "Red Apples 1 kg" } })

        // A PRODUCT_IN_STOCK push for the cherries: its notification; a tap opens that product.
        push("type" to "PRODUCT_IN_STOCK", "data" to "prod-cherries", "title" to "Back in stock", "message" to "Cherries are back")
        val inStock = shadowOf(opened.getSystemService(NotificationManager::class.java)).getNotification(1)
        assertEquals("Back in stock", inStock.extras.getString(Notification.EXTRA_TITLE))
        openedController.pause().stop()
        generateSequence { shadowOf(opened).nextStartedActivity }.count() // the starts so far passed over
        inStock.contentIntent.send()
        val tapped = Robolectric.buildActivity(MainActivity::class.java, awaitValue { shadowOf(opened).nextStartedActivity }).setup().get()
        val cherries = screen(tapped, ProductFragment::class.java)!!
        assertNotNull(awaitValue { cherries.binding.label.text.toString().takeIf { it == "Cherries 500 g" } })
    }
}
