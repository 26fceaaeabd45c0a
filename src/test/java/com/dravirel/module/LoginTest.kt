package com.dravirel.module

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dravirel.module.feature_authentication.presentation.login.LoginFragment
import com.dravirel.module.feature_authentication.presentation.phone_auth.otp.PhoneOtpFragment
import com.dravirel.module.feature_authentication.presentation.phone_auth.phone.PhoneAuthFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.launch
import com.dravirel.module.testing.AppStart.listDialog
import com.dravirel.module.testing.AppStart.passPlayServicesWarning
import com.dravirel.module.testing.AppStart.pick
import com.dravirel.module.testing.TestBackend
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

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /** The screen shown in [activity]'s navigation host, once it is a [type]. */
    private fun <F : Fragment> screen(activity: FragmentActivity, type: Class<F>): F? = awaitValue {
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.primaryNavigationFragment?.takeIf { type.isInstance(it) && it.isResumed }
            ?.let(type::cast)
    }

    private fun typeCode(otp: PhoneOtpFragment, code: String) {
        val squares = listOf(R.id.square1, R.id.square2, R.id.square3, R.id.square4, R.id.square5, R.id.square6)
        squares.zip(code.toList()).forEach { (id, digit) -> otp.requireView().findViewById<EditText>(id).setText(digit.toString()) }
    }

    @Test
    fun theCodeSentToThePhoneSignsTheUserIn() {
        val backend = TestBackend.start()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val splash = launch()
        passPlayServicesWarning()
        pick(awaitValue { listDialog(splash.getString(R.string.select_country)) }!!, 0)
        pick(awaitValue { listDialog(splash.getString(R.string.select_language)) }!!, 0)
        val logIn = splash.getString(R.string.login)
        awaitValue { splash.window.decorView.touchables.firstOrNull { it is TextView && it.text == logIn } }!!.performClick()

        // Log in with the phone.
        screen(splash, LoginFragment::class.java)!!.binding.phoneBtn.performClick()
        val phone = screen(splash, PhoneAuthFragment::class.java)!!
        phone.binding.ccp.setCountryForNameCode("LB")
        phone.binding.phoneTie.setText("70 000 001")
        phone.binding.verifyPhoneBtn.performClick()

        // The backend sends a code; a wrong one is refused and the user stays on the code screen.
        val otp = screen(splash, PhoneOtpFragment::class.java)!!
        val code = awaitValue { backend.codeSentTo("+96170000001") }!!
        typeCode(otp, if (code == "000000") "111111" else "000000")
        otp.binding.verifyOtpBtn.performClick()
        awaitValue { backend.requests().lastOrNull { it.path.endsWith("verifyPhoneCode") } }
        assertTrue(screen(splash, PhoneOtpFragment::class.java) === otp)
        assertTrue(backend.requests().none { it.path.endsWith("activateAuth") })

        // The right code signs the user in and opens the main screen.
        typeCode(otp, code)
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
