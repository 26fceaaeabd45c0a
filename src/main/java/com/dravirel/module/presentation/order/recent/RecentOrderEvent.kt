package com.dravirel.module.presentation.order.recent

/** Requests of the recent-orders data (SharedDataViewModel). */
sealed class RecentOrderEvent {
    /** Load the user's last [param] orders. */
    data class LoadRecentOrders(val param: Int) : RecentOrderEvent()
}
