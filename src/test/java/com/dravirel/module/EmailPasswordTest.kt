package com.dravirel.module

import android.Manifest
import android.app.Dialog
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.dravirel.module.feature_authentication.presentation.email_auth.login.EmailLoginFragment
import com.dravirel.module.feature_authentication.presentation.email_auth.send.EmailFragment
import com.dravirel.module.feature_authentication.presentation.login.LoginFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.launch
import com.dravirel.module.testing.AppStart.listDialog
import com.dravirel.module.testing.AppStart.passPlayServicesWarning
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.pick
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.TestBackend
import com.dravirel.module.utils.preference.PreferencesEnums
import com.google.firebase.auth.FirebaseAuth
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import storage.PreferenceStore

@RunWith(RobolectricTestRunner::class)
class EmailPasswordTest {

    /** The shown dialog titled [title]. */
    private fun dialog(title: String): Dialog? = awaitValue {
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<TextView>(R.id.dialog_title)?.text == title }
    }

    @Test
    fun aReferredInstallSignsInWithAPasswordAndCyprusAsksForTheUpdate() {
        val backend = TestBackend.start()
        // An account with a password, made elsewhere (FirebaseUI's e-mail sign-up, not on Cyprus' screens).
        FirebaseAuth.getInstance().r("ana@example.com", "tulip-42")

        // The app was installed from a friend's referral link.
        System.setProperty("dravirel.install.referrer", "utm_source=friend&utm_content=ref-ANA123")

        // Cyprus (whose settings want a newer app) and its e-mail log-in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val splash = launch()
        passPlayServicesWarning()
        pick(awaitValue { listDialog(splash.getString(R.string.select_country)) }!!, 1)
        pick(awaitValue { listDialog(splash.getString(R.string.select_language)) }!!, 0)
        val logIn = splash.getString(R.string.login)
        tap(awaitValue { splash.window.decorView.touchables.firstOrNull { it is TextView && it.text == logIn } }!!)
        val login = screen(splash, LoginFragment::class.java)!!
        // The referral code (the referrer's last six characters) is kept; the log-in buttons follow
        // the build's flags: e-mail and phone, no Google or Facebook.
        assertEquals("ANA123", PreferenceStore.getString(PreferencesEnums.REFERRER_CODE.key))
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE),
            with(login.binding) { listOf(emailBtn, googleBtn, facebookBtn, phoneBtn).map { it.visibility } })
        tap(login.binding.emailBtn)
        var email = screen(splash, EmailFragment::class.java)!!

        // A wrong password is refused with the sign-in service's reason; Send works again.
        email.binding.emialTie.setText("ana@example.com")
        email.binding.passwordTie.setText("daisy-7")
        tap(email.binding.sendEmailBtn)
        val refused = dialog(splash.getString(R.string.error))!!
        assertEquals("The password is invalid or the user does not have a password.",
            refused.findViewById<TextView>(R.id.dialog_message).text.toString())
        assertTrue(email.binding.sendEmailBtn.isEnabled)
        assertTrue(backend.requests().none { it.path.endsWith("activateAuth") })
        pause()
        tap(refused.findViewById<View>(R.id.confirmButton))

        // Forgot password: the reset e-mail is sent and the next screen names the address.
        tap(email.binding.forgetPasswordTxt)
        val recovery = screen(splash, EmailLoginFragment::class.java)!!
        assertTrue(texts(recovery.requireView()).toString(), texts(recovery.requireView()).any { "ana@example.com" in it })
        assertEquals("resetPassword", Uri.parse(FirebaseAuth.getInstance().linkSentTo("ana@example.com")).getQueryParameter("mode"))

        // Back, the right password signs the user in: the backend activates the address.
        splash.onBackPressedDispatcher.onBackPressed()
        email = screen(splash, EmailFragment::class.java)!!
        email.binding.emialTie.setText("ana@example.com")
        email.binding.passwordTie.setText("tulip-42")
        tap(email.binding.sendEmailBtn)
        val activated = awaitValue { backend.requests().lastOrNull { it.path.endsWith("activateAuth") } }!!
        assertEquals("ana@example.com", activated.body.asJsonObject["email"].asString)

        // Cyprus' minimum version is above this build's: the update dialog, whose Update button
        // opens the app's store page.
        val update = dialog(splash.getString(R.string.update_available))!!
        assertEquals("This version is no longer supported in Cyprus. Please update the app.",
            update.findViewById<TextView>(R.id.dialog_message).text.toString())
        pause()
        tap(update.findViewById<View>(R.id.confirmButton))
        val store = awaitValue { generateSequence { shadowOf(splash).nextStartedActivity }.firstOrNull { it.data?.scheme == "market" } }!!
        assertEquals("market://details?id=${splash.packageName}", store.dataString)
    }
}
