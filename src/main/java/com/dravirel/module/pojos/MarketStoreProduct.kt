package com.dravirel.module.pojos

import java.io.Serializable

/** A product reference in a store's menu category; the full product is looked up by [id]. */
data class MarketStoreProduct(
    var id: String? = null,
    var isNotifyMeProduct: Boolean = false,
    var sortOrder: Int = 0
) : Serializable
