/*
 * Drives one signed-in session through the links in the profile and the settings and through the
 * debug settings, all against TestBackend. Profile links are read back from the ACTION_VIEW
 * intents the app starts, and settings links from the URL that the WebViewModalFragment's WebView
 * last loaded. The debug base-URL field first gets a remote host, which must leave
 * AppUtils.baseUrl unchanged. It then gets a second BackendStandIn on a free local port, which
 * must take. Eleven taps on the version raise a staging snackbar; its action stores the
 * environment and restarts at AuthActivity, which then reaches the second server.
 */
package com.dravirel.module

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import backend.BackendStandIn
import com.dravirel.module.feature_authentication.presentation.auth_activity.AuthActivity
import com.dravirel.module.presentation.setting.SettingsFragment
import com.dravirel.module.presentation.setting.WebViewModalFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.openProfile
import com.dravirel.module.testing.AppStart.passPlayServicesWarning
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.started
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.TestBackend
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.EnvironmentType
import com.dravirel.module.utils.PrefEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SettingsEnvironmentTest {

    @Test
    fun linksOpenTheMarketsPagesAndTheDebugSettingsSwitchBackendAndEnvironment() {
        val backend = TestBackend.start()
        val main = signIn(backend)
        val profile = openProfile(main)

        // The profile's links open the operation's pages (from checkCredibility) in the browser:
        // its web page row, the FAQ, and privacy and terms (both the terms page).
        fun opened(click: () -> Unit): String {
            pause()
            click()
            // Drains the recorded starts up to the first ACTION_VIEW and returns its URL; first
            // throws when the sequence ends without one, so a link that opens nothing fails the
            // test.
            return generateSequence { shadowOf(main).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }.dataString!!
        }
        val loyalty = opened { tap(awaitValue { shownText(profile.requireView(), "Loyalty card") }!!) }
        assertEquals(backend.baseUrl() + "help/loyalty", loyalty)
        // Fetching the URL shows that the link points at a page the backend really serves.
        assertTrue(URL(loyalty).readText().contains("<h1>Your loyalty card</h1>"))
        assertEquals(backend.baseUrl() + "help/faq", opened { tap(profile.binding.faqCell) })
        // The privacy cell leads to the terms page as well.
        assertEquals(backend.baseUrl() + "help/terms", opened { tap(profile.binding.privacyCell) })
        assertEquals(backend.baseUrl() + "help/terms", opened { tap(profile.binding.termsCell) })

        // The settings show privacy and data protection in the app's own web view.
        pause()
        tap(profile.binding.settingsLayout)
        val settings = screen(main, SettingsFragment::class.java)!!
        fun shown(cell: View): String {
            pause()
            tap(cell)
            val modal = awaitValue {
                // The modal is found by its tag and awaited until it is resumed, so its WebView
                // exists before the URL is read.
                main.supportFragmentManager.findFragmentByTag("WebViewModalFragment")?.takeIf { it.isResumed } as WebViewModalFragment?
            }!!
            val url = shadowOf(modal.requireView() as WebView).lastLoadedUrl
            // It is dismissed so that the next cell's lookup by tag finds a new modal rather than
            // this one.
            modal.dismiss()
            return url
        }
        assertEquals(backend.baseUrl() + "help/terms", shown(settings.binding.privacyCell))
        assertEquals(backend.baseUrl() + "help/data-protection", shown(settings.binding.dataProtectionCell))

        // Debug build: the base URL typed there is used, only for a server on this machine; another
        // host is not taken and the app stays on the dravirel.backend.url setting.
        assertEquals(View.VISIBLE, settings.binding.urlLocalLayout.visibility)
        fun update(url: String) {
            settings.binding.urlEditBox.setText(url)
            tap(settings.binding.updateLocalUrlBtn)
            // The toast echoes the typed URL whether it is taken or not, so AppUtils.baseUrl is
            // checked after each call.
            assertEquals(url, awaitValue { ShadowToast.getTextOfLatestToast()?.takeIf { it == url } })
        }
        update("http://example.com/")
        assertEquals(backend.baseUrl(), AppUtils.baseUrl)
        // Port 0 lets the OS pick a free port; use closes the socket before the second server
        // binds that port.
        val other: BackendStandIn = BackendStandIn.start(ServerSocket(0).use { it.localPort })
        update(other.baseUrl())
        assertEquals(other.baseUrl(), AppUtils.baseUrl)

        // The version label, tapped eleven times, offers to switch to staging; SWITCH stores the
        // environment and restarts the app, which now talks to the typed backend.
        repeat(11) { tap(settings.binding.version) }
        // The snackbar's action view is looked up by the Material library's own id.
        val switch = awaitValue { main.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action) }!!
        val offer = main.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals("Switch to Staging Environment?", offer.text.toString())
        tap(switch)
        val stored = main.getSharedPreferences("dravirel_preferences_version", Context.MODE_PRIVATE)
        // The default of -1 makes a missing stored environment fail the check.
        assertEquals(EnvironmentType.STAGING.value, stored.getInt(PrefEnvironment.ENVIRONMENT.value, -1))
        assertEquals(EnvironmentType.STAGING.value, ServicesModel.instance().enviroment)
        started(main, AuthActivity::class.java)
        passPlayServicesWarning()
        // Any request reaching the second server shows that the restarted app uses the typed base
        // URL.
        assertNotNull(awaitValue { other.requests().firstOrNull() })
        // The test started this server, so it stops it too.
        other.stop()
    }
}
