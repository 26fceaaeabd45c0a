package com.dravirel.module

import android.view.View
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.launch
import com.dravirel.module.testing.AppStart.listDialog
import com.dravirel.module.testing.AppStart.passPlayServicesWarning
import com.dravirel.module.testing.TestBackend
import com.talnelio.R
import org.junit.Assert.assertEquals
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
        // A network failure maps to DialogState.SnackBar, which shows nothing (showSnack(ctx, 0));
        // the splash goes Idle with the app's own languages and no country picker.
        assertNotNull(awaitValue { listDialog(activity.getString(R.string.select_language)) })
        assertNull(listDialog(activity.getString(R.string.select_country)))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.content).visibility)
    }
}
