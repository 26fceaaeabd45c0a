package com.dravirel.module

import android.view.View
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.launch
import com.dravirel.module.testing.AppStart.listDialog
import com.dravirel.module.testing.AppStart.passPlayServicesWarning
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.TestBackend
import com.talnelio.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartOfflineTest {

    @Test
    fun withTheBackendUnreachableNoCountryIsOffered() {
        TestBackend.stop()
        val activity = launch()
        passPlayServicesWarning()
        // The failed market call's error shows (the connection snackbar), then Idle: the splash shows
        // its buttons with the app's own single language, so neither a country nor a language is offered.
        assertNotNull(awaitValue { shownText(activity.window.decorView, activity.getString(R.string.please_check_internet)) })
        assertNotNull(awaitValue { activity.findViewById<View>(R.id.content).takeIf { it.visibility == View.VISIBLE } })
        assertNull(listDialog(activity.getString(R.string.select_country)))
        assertNull(listDialog(activity.getString(R.string.select_language)))
    }
}
