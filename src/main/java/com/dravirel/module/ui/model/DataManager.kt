package com.dravirel.module.ui.model

import com.dravirel.module.presentation.order.details.OrderDetailsDataState

/** Hands screen state from one screen to the next: the order details screen shares its state with the map. */
object DataManager {
    private var details: OrderDetailsDataState? = null

    /** The state of the order details screen last shown, or null before one is shown. */
    @JvmStatic
    val orderDetails: OrderDetailsDataState?
        get() = details

    /** Shares [state] itself (not a copy), so later changes to it are seen through [orderDetails]. */
    @JvmStatic
    fun setOrderDetails(state: OrderDetailsDataState?) {
        details = state
    }
}
