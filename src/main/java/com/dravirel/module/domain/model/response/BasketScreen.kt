package com.dravirel.module.domain.model.response

/** Settings of the "Basket Screen" section of the market-app configuration. */
data class BasketScreen(
    var section: Config = Config("Basket Screen"),
)
