/*
 * Holds the purchase orders shown on the order history screen; the view model wraps one instance
 * in a state flow that the fragment reads and writes.
 */
package com.dravirel.module.presentation.order.history

import com.dravirel.module.pojos.services.PurchaseOrderObject

class OrderHistoryDataState {
    var purchaseOrders: List<PurchaseOrderObject>? = null

    override fun toString(): String {
        return "OrderHistoryDataState(listPurchaseOrderObject=$purchaseOrders)"
    }

    /**
     * Two states are equal exactly when their lists are equal, two null lists included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderHistoryDataState) return false

        if (purchaseOrders != other.purchaseOrders) return false

        return true
    }

    override fun hashCode(): Int {
        return purchaseOrders?.hashCode() ?: 0
    }
}
