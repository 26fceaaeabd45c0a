package com.dravirel.module.domain.time_picker

import com.dravirel.module.domain.model.request.OrderCountParams
import com.dravirel.module.domain.model.response.OrderCountResponse

/**
 * Checks how many orders a store already has on a day, against its daily limit.
 */
interface DailyOrderLimitRepo {
    suspend fun getDailyOrderLimit(params: OrderCountParams): OrderCountResponse
}
