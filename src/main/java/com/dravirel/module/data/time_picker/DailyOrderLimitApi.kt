/*
 * Declares a Retrofit POST to checkDailyOrderCount that sends OrderCountParams as the body and
 * suspends until an OrderCountResponse arrives.
 */
package com.dravirel.module.data.time_picker

import com.dravirel.module.domain.model.request.OrderCountParams
import com.dravirel.module.domain.model.response.OrderCountResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface DailyOrderLimitApi {
    @POST("checkDailyOrderCount")
    suspend fun checkDailyOrderCount(
        @Body param: OrderCountParams
    ): OrderCountResponse
}
