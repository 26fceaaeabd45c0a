package com.dravirel.module.pojos

import java.io.Serializable

/** A named group of stores (the ids that a home item's store group list opens). */
data class MarketStoreGroup(
    var id: String? = null,
    var label: String? = null,
    var stores: List<String>? = null
) : Serializable
