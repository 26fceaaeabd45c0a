/*
 * Starts the app against the test backend and checks that the application's generated component is
 * AppComponentImpl. It then finds the splash fragment inside the activity's navigation host.
 * ViewModelProvider must hand back the very SplashViewModel instance the fragment already holds.
 */
package com.dravirel.module

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dravirel.module.feature_authentication.presentation.splash.SplashFragment
import com.dravirel.module.feature_authentication.presentation.splash.SplashViewModel
import com.dravirel.module.testing.AppStart.launch
import com.dravirel.module.testing.TestBackend
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GraphTest {

    @Test
    fun theApplicationsGraphHandsTheSplashItsViewModel() {
        TestBackend.start()
        val activity = launch()
        assertTrue((activity.application as MarketplaceApplication).generatedComponent() is AppComponentImpl)

        // single() fails if the activity holds no NavHostFragment or more than one. The splash is
        // looked up among the host's child fragments, where NavHostFragment places its
        // destinations.
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val splash = host.childFragmentManager.fragments.filterIsInstance<SplashFragment>().single()
        // SplashViewModel has no default constructor: only the graph's factory can make it.
        assertSame(splash.viewModel, ViewModelProvider(splash)[SplashViewModel::class.java])
    }
}
