/*
 * Passes recent-order requests straight to the API and returns its DTO list unchanged.
 */
package com.dravirel.module.data.order.recent

import com.dravirel.module.domain.order.recent.RecentOrderRepo
import com.dravirel.module.pojos.RecentOrdersDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecentOrderRepoImpl(
    private val recentOrderApi: RecentOrderApi,
) : RecentOrderRepo {

    override suspend fun recentOrders(limit: Int): List<RecentOrdersDto> {
        // The call runs on the IO dispatcher; request errors propagate to the caller.
        return withContext(Dispatchers.IO) {
            recentOrderApi.fetchRecentOrders(limit)
        }
    }
}
