package com.dravirel.module

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.dravirel.module.components.MyFcmListenerService
import com.dravirel.module.feature_authentication.presentation.auth_activity.AuthActivity
import com.dravirel.module.feature_authentication.presentation.phone_auth.otp.PhoneOtpFragment
import com.dravirel.module.presentation.final_grid_fragment.FinalGridFragment
import com.dravirel.module.presentation.order.details.OrderDetailsFragment
import com.dravirel.module.presentation.product.ProductFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.startPhoneLogIn
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.AppStart.typeCode
import com.dravirel.module.testing.TestBackend
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.preference.PreferencesEnums
import com.google.firebase.messaging.RemoteMessage
import com.talnelio.R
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
import storage.PreferenceStore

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

    private fun link(query: String) = Uri.parse("https://links.example" + RuntimeEnvironment.getApplication().getString(R.string.appName) + "?" + query)

    @Test
    fun linksAndPushesReachTheApp() {
        val backend = TestBackend.start()
        // The app opened from a store link (the launcher's intent carries it), then the phone
        // log-in: once the stores are loaded, the main screen opens that store, found by its id.
        val splash = startPhoneLogIn("70 000 001")
        splash.intent.data = link("storeId=store-1")
        val otp = screen(splash, PhoneOtpFragment::class.java)!!
        typeCode(otp, awaitValue { backend.codeSentTo("+96170000001") }!!)
        otp.binding.verifyOtpBtn.performClick()
        awaitValue { shadowOf(splash).peekNextStartedActivity()?.takeIf { it.component != null } }
        val opening = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opening.component?.className)
        val mainController = Robolectric.buildActivity(MainActivity::class.java, opening).setup()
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

        // An ORDERS push naming an order: the app asks the backend for the recent orders again.
        fun recentAsked() = backend.requests().count { "orders/recent" in it.path }
        val asked = recentAsked()
        push("type" to "ORDERS", "data" to "order-s2", "title" to "Your order", "message" to "Your order is being prepared")
        assertNotNull(awaitValue { recentAsked().takeIf { it > asked } })

        // Tapping its notification opens that order's details.
        shadowOf(main.getSystemService(NotificationManager::class.java)).getNotification(2).contentIntent.send()
        val details = screen(main, OrderDetailsFragment::class.java)!!
        assertNotNull(awaitValue { texts(details.requireView()).takeIf { "999" in it && "Tomatoes 500 g" in it } })

        // A product link while the app runs (its store's products loaded): the splash, then its
        // Sign in later (the user is still signed in); the new main screen opens that product.
        mainController.pause().stop()
        generateSequence { shadowOf(main).nextStartedActivity }.count() // the starts so far passed over
        val again = Robolectric.buildActivity(AuthActivity::class.java, Intent(Intent.ACTION_VIEW, link("productId=prod-apples"))).setup().get()
        val browse = again.getString(R.string.sign_in_later)
        val opened = Robolectric.buildActivity(MainActivity::class.java, awaitValue {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.confirmButton)?.performClick()
            again.window.decorView.touchables.firstOrNull { it is TextView && it.text == browse }?.performClick()
            generateSequence { shadowOf(again).nextStartedActivity }.lastOrNull { it.component?.className == MainActivity::class.java.name }
                ?.takeIf { "productId" in PreferenceStore.getString(PreferencesEnums.LINK.key) }
        }).setup().get()
        val product = screen(opened, ProductFragment::class.java)!!
        assertNotNull(awaitValue { product.binding.label.text.toString().takeIf { it == "Red Apples 1 kg" } })
    }
}
