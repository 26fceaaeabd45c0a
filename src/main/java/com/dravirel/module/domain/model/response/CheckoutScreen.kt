package com.dravirel.module.domain.model.response

/** Settings of the "Checkout Screen" section of the market-app configuration. */
data class CheckoutScreen(
    var section: Config = Config("Checkout Screen"),
)
