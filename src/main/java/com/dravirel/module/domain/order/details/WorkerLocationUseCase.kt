/*
 * Looks up where a worker is for a given order and streams the result as Resource states. It emits
 * a visible Loading state first, then Success with the location or the exception handler's mapped
 * result, then a hidden Loading state.
 */
package com.dravirel.module.domain.order.details

import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import logging.AppLogger
import com.dravirel.module.pojos.services.WorkerLocationBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WorkerLocationUseCase(
    val orderDetailsRepo: OrderDetailsDataSource,
    private val exceptionHandling: NetworkExceptionHandling
) {

    operator fun invoke(orderUid: String, workerUid: String): Flow<Resource<WorkerLocationBean>> = flow {
        emit(Resource.Loading(progress = ProgressBarState.Visible))
        try {
            orderDetailsRepo.getWorkerLocation(orderUid, workerUid).let { location ->
                AppLogger.setTag(WorkerLocationUseCase::class.java.simpleName)
                AppLogger.log("$location")
                emit(Resource.Success(location))
            }

        }catch(e: Exception){
            // The failure is turned into an emitted value, so collectors get an error state
            // instead of an exception.
            emit(exceptionHandling.handle(e))
        }finally {
            emit(Resource.Loading(progress = ProgressBarState.Hidden))
        }
    }

}
