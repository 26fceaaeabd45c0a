package com.dravirel.module.domain.model.response

/** Settings of the "Setting Screen" section of the market-app configuration. */
data class SettingScreen(
    var section: Config = Config("Setting Screen"),
)
