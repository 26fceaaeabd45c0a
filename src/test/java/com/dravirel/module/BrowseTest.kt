package com.dravirel.module

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.launch
import com.dravirel.module.testing.AppStart.listDialog
import com.dravirel.module.testing.AppStart.next
import com.dravirel.module.testing.AppStart.passPlayServicesWarning
import com.dravirel.module.testing.AppStart.pick
import com.dravirel.module.testing.TestBackend
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowseTest {

    /** The texts of the shown text views below [view]. */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun browseAsAGuestShowsTheBackendsStoresOnTheHomeTab() {
        val backend = TestBackend.start()
        // The user lets the app use the location when Browse asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val splash = launch()
        passPlayServicesWarning()
        pick(awaitValue { listDialog(splash.getString(R.string.select_country)) }!!, 0)
        pick(awaitValue { listDialog(splash.getString(R.string.select_language)) }!!, 0)
        val browse = splash.getString(R.string.sign_in_later)
        awaitValue { splash.window.decorView.touchables.firstOrNull { it is TextView && it.text == browse } }!!.performClick()

        val main = next(splash, MainActivity::class.java)
        val home = awaitValue { texts(main.window.decorView).takeIf { "Green Grocer" in it } }
        assertNotNull(home)
        assertNotNull(home!!.indexOf("Corner Bakery").takeIf { it > home.indexOf("Featured stores") })
        // A guest gets the log-in bar in place of the navigation bar, and the stores of the public path.
        assertNotNull(home.indexOf(main.getString(R.string.login_description)).takeIf { it >= 0 })
        assertEquals("/api/market/app/public/", backend.requests().last { it.path.startsWith("/api/market/app/") }.path)
    }
}
