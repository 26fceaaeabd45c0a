package com.dravirel.module.domain.model.response

/** Settings of the "Splash Screen" section of the market-app configuration. */
data class SplashScreen(
    var section: Config = Config("Splash Screen"),
)
