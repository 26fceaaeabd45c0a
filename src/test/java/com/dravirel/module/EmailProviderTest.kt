package com.dravirel.module

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.dravirel.module.feature_authentication.presentation.login.LoginFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.openLogIn
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.started
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.TestBackend
import com.firebase.ui.auth.SignInActivity
import com.google.firebase.auth.FirebaseAuth
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * E-mail log-in through FirebaseUI in Jordan, whose settings turn CUSTOM_EMAIL_LINK_LOGIN off: the
 * e-mail button opens the sign-in service's screen, whose result the app's code signs in with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EmailProviderTest {

    @Test
    fun jordansEmailButtonSignsInThroughTheSignInServicesScreen() {
        val backend = TestBackend.start()
        // An account with a password, made before.
        FirebaseAuth.getInstance().r("omar@example.com", "olive-9")
        val splash = openLogIn(country = 2)
        val login = screen(splash, LoginFragment::class.java)!!

        // The e-mail button launches the sign-in screen; what it returns is handed back to the
        // app as Android's activity manager would.
        fun signInWith(email: String, password: String) {
            pause()
            tap(login.binding.emailBtn)
            val launched = awaitValue { shadowOf(splash).nextStartedActivityForResult }!!
            assertEquals(SignInActivity::class.java.name, launched.intent.component?.className)
            val service = Robolectric.buildActivity(SignInActivity::class.java, launched.intent).setup().get()
            val fields = service.window.decorView.touchables.filterIsInstance<EditText>()
            fields[0].setText(email)
            fields[1].setText(password)
            tap(service.window.decorView.touchables.filterIsInstance<Button>().single())
            awaitValue { service.takeIf { it.isFinishing } }!!
            shadowOf(splash).receiveResult(launched.intent, shadowOf(service).resultCode, shadowOf(service).resultIntent)
        }

        // A wrong password is refused: the log-in screen says so and nothing is activated.
        signInWith("omar@example.com", "fig-3")
        assertEquals("Authentication Fail!", awaitValue { ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() } })
        assertTrue(backend.requests().none { it.path.endsWith("activateAuth") })

        // The right one signs the user in: the backend activates the address, the main screen opens.
        signInWith("omar@example.com", "olive-9")
        val main = started(splash, MainActivity::class.java)
        assertNotNull(awaitValue { main.findViewById<View>(R.id.navigationBar)?.takeIf { it.isShown } })
        assertEquals("omar@example.com", backend.requests().last { it.path.endsWith("activateAuth") }.body.asJsonObject["email"].asString)
    }
}
