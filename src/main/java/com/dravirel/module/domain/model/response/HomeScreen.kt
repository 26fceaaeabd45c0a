package com.dravirel.module.domain.model.response

/** Settings of the "Home Screen" section of the market-app configuration. */
data class HomeScreen(
    var section: Config = Config("Home Screen"),
)
