package com.dravirel.module

import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.launch
import com.dravirel.module.testing.AppStart.listDialog
import com.dravirel.module.testing.AppStart.listLabels
import com.dravirel.module.testing.AppStart.passPlayServicesWarning
import com.dravirel.module.testing.AppStart.pick
import com.dravirel.module.testing.TestBackend
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashOffersTheBackendsCountriesThenTheChosenCountrysLanguages() {
        val backend = TestBackend.start()
        val activity = launch()
        passPlayServicesWarning()

        val countries = awaitValue { listDialog(activity.getString(R.string.select_country)) }!!
        assertEquals(listOf("Lebanon", "Cyprus", "Jordan"), listLabels(countries))
        // Index 1 is Cyprus, the second label above.
        pick(countries, 1)

        val languages = awaitValue { listDialog(activity.getString(R.string.select_language)) }!!
        assertEquals(listOf("English", "Türkçe"), listLabels(languages))
        // The most recent recorded request carries the picked country's operation id, op-cy for
        // Cyprus.
        assertEquals("op-cy", backend.requests().last().body.asJsonObject["operationUid"].asString)
    }
}
