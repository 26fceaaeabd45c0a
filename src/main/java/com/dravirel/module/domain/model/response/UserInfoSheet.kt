package com.dravirel.module.domain.model.response

/** Settings of the "User Info Sheet" section of the market-app configuration. */
data class UserInfoSheet(
    var section: Config = Config("User Info Sheet"),
)
