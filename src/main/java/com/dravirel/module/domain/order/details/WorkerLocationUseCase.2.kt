/*
 * Wraps one repository lookup of a worker's location for an order in a cold flow of Resource
 * values, emitting loading, then success or error, then idle.
 */
package com.dravirel.module.domain.order.details

import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import app.dialog.DialogState
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.talnelio.R
import kotlinx.coroutines.flow.flow

class WorkerLocationUseCase(
    private val orderDetailsRepo: OrderDetailsDataSource,
    private val exceptionHandling: NetworkExceptionHandling
) {
    /**
     * Nothing runs until the flow is collected, and each collection repeats the repository call.
     */
    operator fun invoke(orderUid: String, workerUid: String) = flow<Resource<WorkerLocationObject>> {
        try {
            emit(Resource.Loading(ProgressBarState.Loading))
            val location = orderDetailsRepo.getWorkerLocation(orderUid, workerUid)
            if (location != null) {
                emit(Resource.Success(location))
            } else {
                emit(Resource.Error(DialogState.NoneCode(R.string.please_try_again), ErrorType.UNKNOWN))
            }
        } catch (e: Exception) {
            // Any Exception from the lookup is turned into an error Resource by exceptionHandling,
            // and the finally block still follows it.
            emit(exceptionHandling.handleException(e))
        } finally {
            // The progress indicator is always reset, even when the flow fails
            emit(Resource.Loading(ProgressBarState.Idle))
        }
    }
}
