package com.dravirel.module

import android.content.Intent
import com.dravirel.module.components.MyFcmListenerService
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.signIn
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
    fun pushesReachTheRunningApp() {
        val backend = TestBackend.start()
        val main = signIn(backend)
        assertNotNull(awaitValue { shownText(main.window.decorView, "Green Grocer") })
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

        // An ORDERS push naming an order: the app asks the backend for the recent orders again.
        fun recentAsked() = backend.requests().count { "orders/recent" in it.path }
        val asked = recentAsked()
        push("type" to "ORDERS", "data" to "order-1", "title" to "Your order", "message" to "Your order is on its way")
        assertNotNull(awaitValue { recentAsked().takeIf { it > asked } })
    }
}
