package com.dravirel.module.pojos

import com.dravirel.module.pojos.services.PurchaseOrderObject

/** Answer of the place-order call: the order, or why it failed (e.g. missing items). */
data class PurchaseOrderResponseBean(
    var message: String? = null,
    var description: String? = null,
    var data: PurchaseOrderObject? = null,
    var missingItems: List<MissingItem>? = null
)
