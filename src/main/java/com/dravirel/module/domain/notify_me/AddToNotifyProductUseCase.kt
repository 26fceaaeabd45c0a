/*
 * Runs one notify-me request as a cold flow that shows loading, then success or failure, then
 * hides loading on success, failure and caught exceptions alike. The repository result counts as
 * success only when it converts to a positive integer. Any other value becomes a retry-dialog
 * failure, and thrown exceptions are mapped by the injected handler.
 */
package com.dravirel.module.domain.notify_me

import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.domain.model.request.AddToNotifyParam
import com.talnelio.R
import app.dialog.DialogState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.AppLogger
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource

class AddToNotifyProductUseCase(
    private val notifyMeRepo: NotifyMeDataSource,
    private val exceptionHandling: NetworkExceptionHandling
) {
    operator fun invoke(param: AddToNotifyParam): Flow<Resource<Any>> = flow {
        try {
            emit(Resource.Loading(ProgressBarState.Visible))
            val notifyMeRes = notifyMeRepo.addToNotify(param)
            AppLogger.tag = "AddToFavoritesUseCase"
            AppLogger.log(notifyMeRes.toString())
            // For example, a result of 0 or -1 takes the failure branch, while 3 is emitted as
            // Success carrying the raw result rather than its integer form.
            if (notifyMeRes.toInt() > 0) {
                emit(Resource.Success(data = notifyMeRes))
            } else {
                emit(
                    Resource.Failure(
                        dialogType = DialogState.NoneCode(
                            R.string.please_try_again
                        ),
                        errorType = ErrorType.UNKNOWN
                    )
                )
            }
        } catch (ex: Exception) {
            emit(exceptionHandling.handle(ex))
        } finally {
            emit(Resource.Loading(ProgressBarState.Hidden))
        }
    }
}
