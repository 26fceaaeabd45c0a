package com.dravirel.module.presentation.order.recent

/** Requests for the user's recent orders. */
sealed class RecentOrdersEvent {

    /** Load the [limit] most recent orders. */
    data class GetRecentOrders(val limit: Int) : RecentOrdersEvent()
}
