package com.dravirel.module.domain.model.response

/** Settings of the "Product Detail Screen" section of the market-app configuration. */
data class ProductDetailScreen(
    var section: Config = Config("Product Detail Screen"),
)
