package com.dravirel.module.domain.time_picker

import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import com.dravirel.module.domain.model.request.OrderCountParams
import com.dravirel.module.domain.model.response.OrderCountResponse
import com.dravirel.module.ui.model.ServicesModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Asks the backend how many orders the store already has on the chosen day; the caller compares
 * the count with the schedule's daily limit.
 */
class GetOrderDailyCountLimit(
    private val dailyOrderLimitRepo: DailyOrderLimitRepo,
    private val exceptionHandling: NetworkExceptionHandling,
    val servicesModel: ServicesModel
) {
    operator fun invoke(params: OrderCountParams): Flow<Resource<OrderCountResponse>> = flow {
        try {
            emit(Resource.Loading(ProgressBarState.Visible))
            emit(Resource.Success(dailyOrderLimitRepo.getDailyOrderLimit(params)))
        } catch (e: Exception) {
            emit(exceptionHandling.handle(e))
        } finally {
            emit(Resource.Loading(ProgressBarState.Hidden))
        }
    }
}
