/*
 * Loads the order history from the repository as a cold flow of Resource values, using the same
 * loading, result and idle sequence as the worker location lookup.
 */
package com.dravirel.module.domain.order.history

import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import app.dialog.DialogState
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.pojos.services.PurchaseOrderObject
import com.talnelio.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetOrderHistoryUseCase(
    private val orderHistoryRepo: OrderHistoryDataSource,
    private val exceptionHandling: NetworkExceptionHandling
) {
    /**
     * Each collection of this flow calls the repository again, so collecting it twice fetches the
     * history twice.
     */
    operator fun invoke() = flow<Resource<List<PurchaseOrderObject>>> {
        try {
            emit(Resource.Loading(ProgressBarState.Loading))
            val orders = orderHistoryRepo.getOrderHistory()
            // A null list means no data and becomes an UNKNOWN error, while an empty list counts
            // as success.
            if (orders != null) {
                emit(Resource.Success(orders))
            } else {
                emit(Resource.Error(DialogState.NoneCode(R.string.please_try_again), ErrorType.UNKNOWN))
            }
        } catch (e: Exception) {
            // Failures from the repository are mapped to an error Resource by exceptionHandling
            // before the idle state is sent.
            emit(exceptionHandling.handleException(e))
        } finally {
            // The progress indicator is always reset, even when the flow fails
            emit(Resource.Loading(ProgressBarState.Idle))
        }
    }

    /** The same as [invoke]. */
    fun execute(): Flow<Resource<List<PurchaseOrderObject>>> = invoke()
}
