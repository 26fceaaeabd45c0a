package com.dravirel.module

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.dravirel.module.feature_authentication.presentation.phone_auth.otp.PhoneOtpFragment
import com.dravirel.module.presentation.profile.AccountInfoSheet
import com.dravirel.module.testing.AppStart.sheet
import com.dravirel.module.testing.AppStart.typeCode
import com.hbb20.CountryCodePicker
import androidx.databinding.DataBindingUtil
import com.dravirel.module.databinding.FragmentEmailSuccessBinding
import com.dravirel.module.feature_authentication.presentation.email_auth.trouble.EmailTroubleFragment
import com.dravirel.module.presentation.home.HomeFragment
import com.dravirel.module.testing.AppStart.pause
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
import com.dravirel.module.testing.AppStart.tap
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Test
    fun theEmailLinkSignsTheUserInAndLogOutLeavesAGuestPromptedToSignIn() {
        val backend = TestBackend.start()
        val splash = openLogIn()
        tap(screen(splash, LoginFragment::class.java)!!.binding.emailBtn)
        val email = screen(splash, EmailFragment::class.java)!!

        // A malformed address is refused with the screen's message; no link is sent.
        email.binding.emialTie.setText("lee.example.com")
        tap(email.binding.sendEmailBtn)
        assertEquals(splash.getString(R.string.invalid_email), email.binding.emailTil.error?.toString())
        assertNull(FirebaseAuth.getInstance().linkSentTo("lee.example.com"))

        // A valid one is sent its sign-in link; the next screen names the address.
        email.binding.emialTie.setText("lee@example.com")
        tap(email.binding.sendEmailBtn)
        val sent = screen(splash, EmailSuccessFragment::class.java)!!
        assertTrue(texts(sent.requireView()).toString(), texts(sent.requireView()).any { "lee@example.com" in it })
        val first = FirebaseAuth.getInstance().linkSentTo("lee@example.com")!!

        // Trouble signing in: Resend sends a new link to the same address and goes back.
        tap(DataBindingUtil.getBinding<FragmentEmailSuccessBinding>(sent.requireView())!!.troubleSigningInBtn)
        tap(screen(splash, EmailTroubleFragment::class.java)!!.binding.emailResendBtn)
        val link = awaitValue { FirebaseAuth.getInstance().linkSentTo("lee@example.com")?.takeIf { it != first } }!!
        assertTrue(screen(splash, EmailSuccessFragment::class.java) === sent)

        // The link opens the app: the user is activated with the address and reaches the main screen.
        val opened = Robolectric.buildActivity(AuthActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        val main = started(opened, MainActivity::class.java)
        assertNotNull(awaitValue { main.findViewById<View>(R.id.navigationBar)?.takeIf { it.isShown } })
        assertEquals(View.GONE, main.findViewById<View>(R.id.loginLayout).visibility)
        assertEquals("lee@example.com", backend.requests().last { it.path.endsWith("activateAuth") }.body.asJsonObject["email"].asString)

        // Account info: a phone number given is verified first (the market's forcePhoneValidation);
        // the code sent to it completes the user's details with it.
        tap(main.findViewById<View>(R.id.profileButton))
        val profile = screen(main, ProfileFragment::class.java)!!
        pause()
        tap(profile.binding.accountInfoLayout)
        val info = sheet(main, AccountInfoSheet::class.java)!!.requireView()
        awaitValue { info.findViewById<View>(R.id.confirmButton).takeIf { it.hasOnClickListeners() } }!!
        info.findViewById<EditText>(R.id.nameField).setText("Lee Park")
        info.findViewById<CountryCodePicker>(R.id.ccp).setCountryForNameCode("LB")
        info.findViewById<EditText>(R.id.phoneNumberField).setText("70 000 003")
        pause()
        tap(info.findViewById<View>(R.id.confirmButton))
        val check = started(main, AuthActivity::class.java)
        val otp = screen(check, PhoneOtpFragment::class.java)!!
        typeCode(otp, awaitValue { backend.codeSentTo("+96170000003") }!!)
        tap(otp.binding.verifyOtpBtn)
        val details = awaitValue { backend.requests().lastOrNull { it.path.trimEnd('/').endsWith("updateUserDetails") } }!!
        assertEquals("+96170000003", details.body.asJsonObject["phone"].asString)
        assertEquals("lee@example.com", details.body.asJsonObject["email"].asString)
        // Saved, the check started from the account info ends: its screen closes.
        assertNotNull(awaitValue { check.takeIf { it.isFinishing } })

        // Log out from the profile: the app starts over on the splash, signed out.
        pause()
        tap(profile.binding.deactivate)
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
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
        tap(awaitValue { restarted.window.decorView.touchables.firstOrNull { it is TextView && it.text == browse } }!!)
        val guest = started(restarted, MainActivity::class.java)
        assertEquals(View.VISIBLE, guest.findViewById<View>(R.id.loginLayout).visibility)

        // A guest's gated action (the home's delivery address) prompts sign-in; its Log in opens
        // the log-in start.
        pause()
        tap(screen(guest, HomeFragment::class.java)!!.binding.hToolbar.changeLocationLayout)
        val prompt = awaitValue {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<TextView>(R.id.dialog_title)?.text == guest.getString(R.string.title_sign_in) }
        }!!
        pause()
        tap(prompt.findViewById<View>(R.id.confirmButton))
        val again = started(guest, AuthActivity::class.java)
        assertTrue(guest.isFinishing)

        // Sign in later there comes back as a guest, whose log-in bar opens the log-in start too.
        // (The button answers once the market settings are in: tapped until it does.)
        passPlayServicesWarning(again)
        val back = awaitValue {
            again.window.decorView.touchables.firstOrNull { it is TextView && it.text == browse }?.let { tap(it) }
            generateSequence { shadowOf(again).nextStartedActivity }.firstOrNull { it.component?.className == MainActivity::class.java.name }
        }
        assertNotNull(ShadowDialog.getShownDialogs().filter { it.isShowing }.map { texts(it.window!!.decorView) }.toString(), back)
        val later = Robolectric.buildActivity(MainActivity::class.java, back).setup().get()
        tap(later.findViewById<ViewGroup>(R.id.loginLayout).touchables.first { it is Button })
        assertEquals(AuthActivity::class.java.name, shadowOf(later).nextStartedActivity.component?.className)
        assertTrue(later.isFinishing)
    }
}
