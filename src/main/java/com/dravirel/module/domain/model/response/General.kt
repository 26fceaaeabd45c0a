package com.dravirel.module.domain.model.response

/** Settings of the "General" section of the market-app configuration. */
data class General(
    var section: Config = Config("General"),
    var hideCountryCode: Config = Config("Hide Country Code"),
)
