package com.dravirel.module.domain.order.recent

import com.dravirel.module.pojos.RecentOrdersDto

/**
 * The user's most recent orders.
 */
interface RecentOrderRepo {
    suspend fun recentOrders(limit: Int): List<RecentOrdersDto>

    /** Name used by [GetRecentOrdersUseCase]; same as [recentOrders]. */
    suspend fun getRecentOrders(limit: Int): List<RecentOrderLiveBean>? = recentOrders(limit)
}
