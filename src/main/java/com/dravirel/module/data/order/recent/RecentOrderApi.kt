/*
 * Retrofit endpoint fetching recent orders; the limit is written into the URL path, e.g.
 * orders/recent/5.
 */
package com.dravirel.module.data.order.recent

import com.dravirel.module.pojos.RecentOrdersDto
import retrofit2.http.GET
import retrofit2.http.Path

interface RecentOrderApi {
    @GET("orders/recent/{limit}")
    suspend fun fetchRecentOrders(
        @Path("limit") limit: Int
    ): List<RecentOrdersDto>
}
