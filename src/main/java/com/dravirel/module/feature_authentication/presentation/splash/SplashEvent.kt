package com.dravirel.module.feature_authentication.presentation.splash

/**
 * Events of the splash screen, handled by SplashViewModel.handleEvent.
 */
sealed class SplashEvent {
    /** Loads the market settings (with the debug source when one is stored). */
    object Start : SplashEvent()

    /** Goes on to browsing; loads the settings only when no countries are known yet. */
    object Continue : SplashEvent()

    /** Marks the market configuration as already called. */
    object ConfigCalled : SplashEvent()
}
