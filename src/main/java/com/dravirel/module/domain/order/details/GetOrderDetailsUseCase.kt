/*
 * Fetches one order by uid from the data source and exposes the result as a cold flow of Resource
 * states. The flow emits a visible Loading state, then Success with the order or the handler's
 * mapped error, then a hidden Loading state.
 */
package com.dravirel.module.domain.order.details

import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import logging.AppLogger
import com.dravirel.module.pojos.services.PurchaseOrderObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetOrderDetailsUseCase(
    val orderDetailsRepo: OrderDetailsDataSource,
    private val exceptionHandler: NetworkExceptionHandling
) {

    operator fun invoke(orderUid: String): Flow<Resource<PurchaseOrderObject>> = flow {
        emit(Resource.Loading(progress = ProgressBarState.Visible))
        try {
            orderDetailsRepo.getOrderDetails(orderUid).let { response ->
                AppLogger.setTag(GetOrderDetailsUseCase::class.java.simpleName)
                AppLogger.log("$response")
                emit(Resource.Success(data = response))
            }
        }catch(e: Exception){
            // Any exception from the fetch becomes an emitted Resource instead of ending the flow
            // with an error.
            emit(exceptionHandler.handle(e))
        }finally {
            emit(Resource.Loading(progress = ProgressBarState.Hidden))
        }
    }

}
