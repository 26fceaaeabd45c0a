package com.dravirel.module.feature_authentication.presentation.splash

/**
 * The start-up choices of the splash screen, set by the runOperation flag: run the operation
 * flow (load the market settings) or browse.
 */
object AddressAction {
    val RunOperation: SplashEvent = SplashEvent.Start
    val Browse: SplashEvent = SplashEvent.Continue
}
