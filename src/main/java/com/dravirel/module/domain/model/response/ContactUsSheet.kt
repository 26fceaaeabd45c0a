package com.dravirel.module.domain.model.response

/** Settings of the "Contact Us Sheet" section of the market-app configuration. */
data class ContactUsSheet(
    var section: Config = Config("Contact Us Sheet"),
)
