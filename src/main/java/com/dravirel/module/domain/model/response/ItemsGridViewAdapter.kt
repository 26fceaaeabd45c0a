package com.dravirel.module.domain.model.response

/** Settings of the "Items Grid View" section of the market-app configuration. */
data class ItemsGridViewAdapter(
    var section: Config = Config("Items Grid View"),
)
