package com.dravirel.module

import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.browseAsGuest
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.TestBackend
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A phone tall enough for the home to leave room for its store list.
@Config(qualifiers = "w411dp-h891dp")
class BrowseTest {


    @Test
    fun browseAsAGuestShowsTheBackendsStoresOnTheHomeTab() {
        val backend = TestBackend.start()
        val main = browseAsGuest()
        val home = awaitValue { texts(main.window.decorView).takeIf { "Green Grocer" in it } }
        assertNotNull(home)
        assertNotNull(home!!.indexOf("Corner Bakery").takeIf { it > home.indexOf("Featured stores") })
        // A guest gets the log-in bar in place of the navigation bar, and the stores of the public path.
        assertNotNull(home.indexOf(main.getString(R.string.login_description)).takeIf { it >= 0 })
        assertEquals("/api/market/app/public/", backend.requests().last { it.path.startsWith("/api/market/app/") }.path)
    }
}
