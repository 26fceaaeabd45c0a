/*
 * Implements getDailyOrderLimit by calling the checkDailyOrderCount endpoint on Dispatchers.IO, so
 * the params pass through unchanged and the response or any exception reaches the caller.
 */
package com.dravirel.module.data.time_picker

import com.dravirel.module.domain.model.request.OrderCountParams
import com.dravirel.module.domain.time_picker.DailyOrderLimitRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DailyOrderLimitRepoImpl(
    private val dailyOrderLimitApi: DailyOrderLimitApi
) : DailyOrderLimitRepo {
    override suspend fun getDailyOrderLimit(params: OrderCountParams) =
        withContext(Dispatchers.IO) { dailyOrderLimitApi.checkDailyOrderCount(params) }

}
