package com.dravirel.module.domain.model.response

/** Settings of the "Order Detail Screen" section of the market-app configuration. */
data class OrderDetailScreen(
    var section: Config = Config("Order Detail Screen"),
)
