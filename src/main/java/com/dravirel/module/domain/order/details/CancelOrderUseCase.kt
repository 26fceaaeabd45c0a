/*
 * Cancels an order by sending its uid and a cancellation reason to the data source, and reports
 * the outcome as a cold flow of Resource states. A collector first sees a visible Loading state.
 * It then sees either Success carrying the returned order or whatever the exception handler maps
 * the failure to, and finally a hidden Loading state.
 */
package com.dravirel.module.domain.order.details

import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import logging.AppLogger
import com.dravirel.module.domain.model.request.CancelOrderParam
import com.dravirel.module.pojos.services.PurchaseOrderObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CancelOrderUseCase(
    val orderDetailsRepo: OrderDetailsDataSource,
    private val exceptionHandler: NetworkExceptionHandling
) {

    operator fun invoke(orderUid: String, cancelationReason: String): Flow<Resource<PurchaseOrderObject>> = flow {
        emit(Resource.Loading(progress = ProgressBarState.Visible))
        try {
            val req = CancelOrderParam(cancelationReason, orderUid)
            orderDetailsRepo.cancelOrder(orderUid, req).let { response ->
                AppLogger.setTag(CancelOrderUseCase::class.java.simpleName)
                AppLogger.log("$response")
                emit(Resource.Success(data = response))
            }
        }catch(e: Exception){
            emit(exceptionHandler.handle(e))
        }finally {
            // Sits in finally so the progress indicator is hidden after a success and after a
            // handled failure alike.
            emit(Resource.Loading(progress = ProgressBarState.Hidden))
        }
    }

}
