package com.dravirel.module.domain.model.response

/** Settings of the "Create Address Screen" section of the market-app configuration. */
data class CreateAddressScreen(
    var section: Config = Config("Create Address Screen"),
    var addressFormat: Config = Config("Address Format"),
)
