package com.dravirel.module.pojos

import java.io.Serializable

/**
 * A section of a store's page as the backend sends it with the store: its label and order and the
 * product collection it shows; the collection's [Collection.additionalData] carries extras such as
 * "etaText".
 */
data class MarketStoreSection(
    var id: String? = null,
    var label: String? = null,
    var sortOrder: Int = 0,
    var collection: Collection? = null
) : Serializable {
    data class Collection(
        var id: String? = null,
        var name: String? = null,
        var additionalData: Map<String, Any?>? = null
    ) : Serializable
}
