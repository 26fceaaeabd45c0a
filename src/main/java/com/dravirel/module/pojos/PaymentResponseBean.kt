/*
 * Result of a payment request, inheriting ResponseBean: purchase order, missing items, error
 * message and order reference, all nullable.
 */
package com.dravirel.module.pojos

import com.dravirel.module.pojos.services.PurchaseOrderObject

data class PaymentResponseBean(
    var purchaseOrder: PurchaseOrderObject? = null,
    var missingItems: List<MissingItem?>? = null,
    var error: String? = null,
    val orderReference: String? = null,
) : ResponseBean() {

}
