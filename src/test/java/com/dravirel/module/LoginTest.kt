/*
 * Runs the app's phone sign-in end to end under Robolectric against a TestBackend, in one ordered
 * scenario where each step relies on the state the previous one left behind. First a backend-sent
 * code is refused when wrong, expires and is re-sent, then accepted, which opens MainActivity.
 * Logging out restarts AuthActivity, and a second phone log-in happens with the backend stopped,
 * so the code comes through FirebaseAuth. After the backend is started again, the Firebase user is
 * activated and sent to the business details screen. The AppStart helpers drive the UI: screen
 * finds a fragment and tap presses a view, while awaitValue results are null-checked with !! or
 * assertNotNull.
 */
package com.dravirel.module

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dravirel.module.feature_authentication.presentation.auth_activity.AuthActivity
import com.dravirel.module.feature_authentication.presentation.login.LoginFragment
import com.dravirel.module.presentation.buisness.BusinessInformationFragment
import com.dravirel.module.feature_authentication.presentation.phone_auth.otp.PhoneOtpFragment
import com.dravirel.module.feature_authentication.presentation.phone_auth.phone.PhoneAuthFragment
import com.dravirel.module.feature_authentication.presentation.splash.SplashFragment
import com.dravirel.module.pojos.UserInfo
import com.dravirel.module.presentation.setting.SettingsFragment
import com.dravirel.module.testing.AppStart.listDialog
import com.dravirel.module.testing.AppStart.openProfile
import com.dravirel.module.testing.AppStart.passPlayServicesWarning
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.pick
import com.dravirel.module.testing.AppStart.started
import com.dravirel.module.utils.AppUtils
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowDialog
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.startPhoneLogIn
import com.dravirel.module.testing.AppStart.typeCode
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.TestBackend
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The Robolectric runner lets the test hold the main looper and move its clock, which the
 * code-expiry step relies on.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Test
    fun theCodeSentToThePhoneSignsTheUserInAndExpiresIntoAResend() {
        // The returned handle records every request the app makes, and the assertions below search
        // those records by path.
        val backend = TestBackend.start()
        // The splash activity returned here is the host that later screen lookups search.
        val splash = startPhoneLogIn("70 000 001")

        // The backend sends a code; a wrong one is refused and the user stays on the code screen.
        val otp = screen(splash, PhoneOtpFragment::class.java)!!
        // The backend keys sent codes by the number in international form, not by the spaced local
        // form that was typed.
        val code = awaitValue { backend.codeSentTo("+96170000001") }!!
        // This picks a six-digit code that cannot equal the real one: 111111 when the real code is
        // 000000, otherwise 000000.
        typeCode(otp, if (code == "000000") "111111" else "000000")
        tap(otp.binding.verifyOtpBtn)
        // Waiting for the verify request to reach the backend keeps the assertions below from
        // running before the app has had its answer.
        awaitValue { backend.requests().lastOrNull { it.path.endsWith("verifyPhoneCode") } }
        // The identity check proves that the very same code fragment is still shown, so no
        // navigation happened.
        assertTrue(screen(splash, PhoneOtpFragment::class.java) === otp)
        assertTrue(backend.requests().none { it.path.endsWith("activateAuth") })

        // After its minute the code expires: verifying stops and Resend has a new code sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        // The main looper's clock was just moved 61 seconds, one past the code's minute, so the
        // expiry has fired.
        assertEquals(View.VISIBLE, otp.binding.resendCodeBtn.visibility)
        assertFalse(otp.binding.verifyOtpBtn.isEnabled)
        // trimEnd('/') lets paths with or without a trailing slash both count as code requests.
        fun sends() = backend.requests().count { it.path.trimEnd('/').endsWith("generatePhoneCode") }
        val sent = sends()
        tap(otp.binding.resendCodeBtn)
        // The verify button turning enabled again is the sign that the resent code has arrived.
        assertNotNull(awaitValue { otp.binding.verifyOtpBtn.takeIf { it.isEnabled } })
        assertEquals(sent + 1, sends())
        assertEquals(View.GONE, otp.binding.resendCodeBtn.visibility)

        // The right code signs the user in and opens the main screen.
        typeCode(otp, backend.codeSentTo("+96170000001")!!)
        tap(otp.binding.verifyOtpBtn)
        // nextStartedActivity hands out each started intent once, and intents with no component
        // are skipped until an explicit one shows up.
        val started = awaitValue { shadowOf(splash).nextStartedActivity?.takeIf { it.component != null } }!!
        assertEquals(MainActivity::class.java.name, started.component?.className)
        // Robolectric records the start but does not launch it, so the activity is built from that
        // intent and taken through setup here.
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()

        // A signed-in user gets the navigation bar, not the guest's log-in bar.
        assertNotNull(awaitValue { main.findViewById<View>(R.id.navigationBar)?.takeIf { it.isShown } })
        assertEquals(View.GONE, main.findViewById<View>(R.id.loginLayout).visibility)
        // The activation body must carry the same international number the code was sent to.
        assertEquals("+96170000001", backend.requests().last { it.path.endsWith("activateAuth") }.body.asJsonObject["phone"].asString)

        // Log out from the settings: Deactivate, confirmed, starts the app over signed out.
        pause()
        tap(openProfile(main).binding.settingsLayout)
        val settings = screen(main, SettingsFragment::class.java)!!
        pause()
        tap(settings.binding.deactivate)
        val confirm = dialog(main.getString(R.string.deactivate_account_title))!!
        pause()
        tap(confirm.findViewById<View>(R.id.confirmButton))
        // Confirming the deactivation must start AuthActivity from the main activity, and the
        // following steps all run on that restarted host.
        val restarted = started(main, AuthActivity::class.java)
        assertNotNull(screen(restarted, SplashFragment::class.java))
        assertFalse(AppUtils.isLoggedIn())
        assertEquals("", UserInfo.uid)

        // Logging in again by phone while the backend cannot be reached: the code is sent through
        // Firebase (PhoneAuthProvider) instead, and the code screen opens.
        passPlayServicesWarning(restarted)
        // The first country in the list is picked.
        pick(awaitValue { listDialog(restarted.getString(R.string.select_country)) }!!, 0)
        // The language list may not appear, so it is picked only when one shows.
        awaitValue { listDialog(restarted.getString(R.string.select_language)) }?.let { pick(it, 0) }
        val logIn = restarted.getString(R.string.login)
        // The log-in entry is found among the touchable views by its text.
        tap(awaitValue { restarted.window.decorView.touchables.firstOrNull { it is TextView && it.text == logIn } }!!)
        pause()
        tap(screen(restarted, LoginFragment::class.java)!!.binding.phoneBtn)
        val phone = screen(restarted, PhoneAuthFragment::class.java)!!
        // Setting the country picker to Lebanon makes the typed number go out with that calling
        // code.
        phone.binding.ccp.setCountryForNameCode("LB")
        phone.binding.phoneTie.setText("70 000 002")
        // Stopping the backend before the tap makes the phone request fail over to FirebaseAuth.
        TestBackend.stop()
        pause()
        tap(phone.binding.verifyPhoneBtn)
        val firebaseOtp = screen(restarted, PhoneOtpFragment::class.java)!!
        val sms = awaitValue { FirebaseAuth.codeSentTo("+96170000002") }!!
        // The first backend handle holds no code for this number, so only the FirebaseAuth path
        // sent one.
        assertNull(backend.codeSentTo("+96170000002"))

        // Firebase refuses a wrong code with the screen's message.
        typeCode(firebaseOtp, if (sms == "000000") "111111" else "000000")
        pause()
        tap(firebaseOtp.binding.verifyOtpBtn)
        // The wrong code must raise the invalid code dialog, checked by both its title and its
        // message.
        val refused = dialog(restarted.getString(R.string.invalid_otp))!!
        assertEquals(restarted.getString(R.string.invalid_otp_desc), refused.findViewById<TextView>(R.id.dialog_message).text.toString())
        pause()
        tap(refused.findViewById<View>(R.id.confirmButton))

        // The backend is back: the right code signs the user in through Firebase, the backend
        // activates Firebase's user (new to it, so the sign-up asks for the business details).
        val again = TestBackend.start()
        typeCode(firebaseOtp, sms)
        pause()
        tap(firebaseOtp.binding.verifyOtpBtn)
        assertNotNull(awaitValue {
            // Success is a resumed BusinessInformationFragment among the nav host's child
            // fragments.
            restarted.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
                .filterIsInstance<BusinessInformationFragment>().firstOrNull { it.isResumed }
        })
        val activated = again.requests().last { it.path.endsWith("activateAuth") }.body.asJsonObject
        assertEquals("+96170000002", activated["phone"].asString)
        // The uid that is activated must be the uid of the current FirebaseAuth user.
        assertEquals(FirebaseAuth.getInstance().currentUser!!.uid, activated["uid"].asString)
        // No backend code request may have been made during the Firebase sign-in.
        assertTrue(again.requests().none { it.path.trimEnd('/').endsWith("generatePhoneCode") })
    }

    /** The shown dialog titled [title]. */
    private fun dialog(title: String) = awaitValue {
        // Only the latest dialog is checked, so a newer dialog showing on top makes this return
        // null.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<TextView>(R.id.dialog_title)?.text == title }
    }
}
