package com.dravirel.module.domain.model.response

/** Settings of the "Profile Screen" section of the market-app configuration. */
data class ProfileScreen(
    var section: Config = Config("Profile Screen"),
)
