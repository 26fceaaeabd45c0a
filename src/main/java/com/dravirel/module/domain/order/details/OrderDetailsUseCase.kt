/*
 * Starts an order-details flow that emits a single visible-progress Loading state and then
 * completes, without emitting any data or error state.
 */
package com.dravirel.module.domain.order.details

import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OrderDetailsUseCase(
    val orderDetailsRepo: OrderDetailsDataSource,
    exceptionHandling: NetworkExceptionHandling
) {

    operator fun invoke(orderUid: String): Flow<Resource<Nothing>> = flow {
        emit(Resource.Loading(progress = ProgressBarState.Visible))
    }

}
