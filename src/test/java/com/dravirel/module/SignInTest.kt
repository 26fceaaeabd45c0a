package com.dravirel.module

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dravirel.module.feature_authentication.presentation.auth_activity.AuthActivity
import com.dravirel.module.feature_authentication.presentation.email_auth.send.EmailFragment
import com.dravirel.module.feature_authentication.presentation.email_auth.success.EmailSuccessFragment
import com.dravirel.module.feature_authentication.presentation.login.LoginFragment
import com.dravirel.module.feature_authentication.presentation.splash.SplashFragment
import com.dravirel.module.pojos.UserInfo
import com.dravirel.module.presentation.profile.ProfileFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.listDialog
import com.dravirel.module.testing.AppStart.passPlayServicesWarning
import com.dravirel.module.testing.AppStart.pick
import com.dravirel.module.testing.AppStart.started
import com.dravirel.module.testing.AppStart.openLogIn
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.TestBackend
import com.dravirel.module.utils.AppUtils
import com.google.firebase.auth.FirebaseAuth
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Test
    fun theEmailLinkSignsTheUserInAndLogOutLeavesAGuest() {
        val backend = TestBackend.start()
        val splash = openLogIn()
        screen(splash, LoginFragment::class.java)!!.binding.emailBtn.performClick()
        val email = screen(splash, EmailFragment::class.java)!!

        // A malformed address is refused with the screen's message; no link is sent.
        email.binding.emialTie.setText("lee.example.com")
        email.binding.sendEmailBtn.performClick()
        assertEquals(splash.getString(R.string.invalid_email), email.binding.emailTil.error?.toString())
        assertNull(FirebaseAuth.getInstance().linkSentTo("lee.example.com"))

        // A valid one is sent its sign-in link; the next screen names the address.
        email.binding.emialTie.setText("lee@example.com")
        email.binding.sendEmailBtn.performClick()
        val sent = screen(splash, EmailSuccessFragment::class.java)!!
        assertTrue(texts(sent.requireView()).toString(), texts(sent.requireView()).any { "lee@example.com" in it })
        val link = FirebaseAuth.getInstance().linkSentTo("lee@example.com")!!

        // The link opens the app: the user is activated with the address and reaches the main screen.
        val opened = Robolectric.buildActivity(AuthActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        val main = started(opened, MainActivity::class.java)
        assertNotNull(awaitValue { main.findViewById<View>(R.id.navigationBar)?.takeIf { it.isShown } })
        assertEquals(View.GONE, main.findViewById<View>(R.id.loginLayout).visibility)
        assertEquals("lee@example.com", backend.requests().last { it.path.endsWith("activateAuth") }.body.asJsonObject["email"].asString)

        // Log out from the profile: the app starts over on the splash, signed out.
        main.findViewById<View>(R.id.profileButton).performClick()
        screen(main, ProfileFragment::class.java)!!.binding.deactivate.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val restarted = started(main, AuthActivity::class.java)
        assertNotNull(screen(restarted, SplashFragment::class.java))
        assertFalse(AppUtils.isLoggedIn())
        assertEquals("", UserInfo.uid)

        // The splash asks for the country again; Sign in later opens the main screen as a guest,
        // with the guest's log-in bar.
        passPlayServicesWarning()
        pick(awaitValue { listDialog(restarted.getString(R.string.select_country)) }!!, 0)
        awaitValue { listDialog(restarted.getString(R.string.select_language)) }?.let { pick(it, 0) }
        val browse = restarted.getString(R.string.sign_in_later)
        awaitValue { restarted.window.decorView.touchables.firstOrNull { it is TextView && it.text == browse } }!!.performClick()
        val guest = started(restarted, MainActivity::class.java)
        assertEquals(View.VISIBLE, guest.findViewById<View>(R.id.loginLayout).visibility)
    }
}
