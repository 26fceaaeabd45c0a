package com.dravirel.module

import android.app.Activity
import android.os.Looper
import android.view.View
import com.dravirel.module.feature_authentication.presentation.phone_auth.otp.PhoneOtpFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.startPhoneLogIn
import com.dravirel.module.testing.AppStart.typeCode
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

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Test
    fun theCodeSentToThePhoneSignsTheUserInAndExpiresIntoAResend() {
        val backend = TestBackend.start()
        val splash = startPhoneLogIn("70 000 001")

        // The backend sends a code; a wrong one is refused and the user stays on the code screen.
        val otp = screen(splash, PhoneOtpFragment::class.java)!!
        val code = awaitValue { backend.codeSentTo("+96170000001") }!!
        typeCode(otp, if (code == "000000") "111111" else "000000")
        otp.binding.verifyOtpBtn.performClick()
        awaitValue { backend.requests().lastOrNull { it.path.endsWith("verifyPhoneCode") } }
        assertTrue(screen(splash, PhoneOtpFragment::class.java) === otp)
        assertTrue(backend.requests().none { it.path.endsWith("activateAuth") })

        // After its minute the code expires: verifying stops and Resend has a new code sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(View.VISIBLE, otp.binding.resendCodeBtn.visibility)
        assertFalse(otp.binding.verifyOtpBtn.isEnabled)
        fun sends() = backend.requests().count { it.path.trimEnd('/').endsWith("generatePhoneCode") }
        val sent = sends()
        otp.binding.resendCodeBtn.performClick()
        assertNotNull(awaitValue { otp.binding.verifyOtpBtn.takeIf { it.isEnabled } })
        assertEquals(sent + 1, sends())
        assertEquals(View.GONE, otp.binding.resendCodeBtn.visibility)

        // The right code signs the user in and opens the main screen.
        typeCode(otp, backend.codeSentTo("+96170000001")!!)
        otp.binding.verifyOtpBtn.performClick()
        val started = awaitValue { shadowOf(splash).nextStartedActivity?.takeIf { it.component != null } }!!
        assertEquals(MainActivity::class.java.name, started.component?.className)
        val main: Activity = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()

        // A signed-in user gets the navigation bar, not the guest's log-in bar.
        assertNotNull(awaitValue { main.findViewById<View>(R.id.navigationBar)?.takeIf { it.isShown } })
        assertEquals(View.GONE, main.findViewById<View>(R.id.loginLayout).visibility)
        assertEquals("+96170000001", backend.requests().last { it.path.endsWith("activateAuth") }.body.asJsonObject["phone"].asString)
    }
}
