package com.dravirel.module.pojos

/** Body of `loadService`: the store and the point it delivers to. */
data class GetMarketStoreParam(
    var storeId: String?,
    var lat: Double,
    var lon: Double
)
