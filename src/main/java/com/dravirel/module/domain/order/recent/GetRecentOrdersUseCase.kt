/*
 * Fetches up to limit recent orders as a cold flow of Resource states. It emits a shown progress
 * state, then a success, a retry-prompt failure or the exception handler's result. A hidden
 * progress state comes last. Each collection runs the fetch again and sees the states in that
 * order.
 */
package com.dravirel.module.domain.order.recent

import app.dialog.DialogState
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import com.talnelio.R
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class GetRecentOrdersUseCase(private val recentOrderRepo: RecentOrderRepo, private val networkExceptionHandling: NetworkExceptionHandling) {

    fun observeRecentOrders(limit:Int) = flow {
        emit(Resource.Loading(ProgressBarState.Shown))
        try {
            // A null result means nothing could be loaded, but an empty list is still passed on as
            // a success.
            var recentOrderLiveBean: List<RecentOrderLiveBean>? = recentOrderRepo.getRecentOrders(limit)
            Timber.tag("GetRecentOrdersUseCase")
            Timber.d(recentOrderLiveBean.toString())
            if (recentOrderLiveBean != null) emit(Resource.Success(recentOrderLiveBean)) else
                emit(
                    Resource.Failure(
                        DialogState.NoneCode(R.string.please_try_again),
                        ErrorType.UNKNOWN))
        } catch (e: Exception) {
            // Any exception from the repository becomes whatever Resource the shared handler maps
            // it to.
            emit(networkExceptionHandling.handle(e))
        }finally {
            // Emitted on the finally path after success, failure or caught exception, so the
            // progress bar is hidden in every one of those cases.
            emit(Resource.Loading(ProgressBarState.Hidden))
        }

    }
}
