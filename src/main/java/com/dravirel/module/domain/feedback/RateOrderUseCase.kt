/*
 * Submits an order rating through the feedback repository and reports the outcome as a Flow of
 * Resource values, placed between visible and hidden loading states. It uses the same repository
 * type that fetches order feedback.
 */
package com.dravirel.module.domain.feedback

import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import com.dravirel.module.pojos.RateOrderParam
import com.dravirel.module.pojos.ResponseBean
import app.dialog.DialogState
import com.talnelio.R
import timber.log.Timber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RateOrderUseCase(
    private val orderFeedbackRepo: FeedbackDataSource,
    private val exceptionHandling: NetworkExceptionHandling
){


    operator fun invoke(rateOrderParam: RateOrderParam): Flow<Resource<ResponseBean>> = flow {
        try {
            emit(Resource.Loading(ProgressBarState.Visible))

            val result = orderFeedbackRepo.rateOrder(rateOrderParam)
            Timber.tag("WorkerLocationUseCase")
            Timber.d("$result")
            // Success depends on the response message, compared ignoring case. "valid" or "VALID"
            // succeeds, while any other message, such as "Invalid", gives an UNKNOWN failure whose
            // dialog uses the please_try_again string resource.
            if (result.message.equals("Valid", true)){
                emit(Resource.Success(result))
            }else{
                emit(Resource.Failure(dialogState = DialogState.NoneCode(R.string.please_try_again), errorType = ErrorType.UNKNOWN))
            }
        }
        catch (e: Exception) {
            // A thrown exception skips the message check and goes straight to the handler's
            // mapping.
            emit(exceptionHandling.handle(e))
        } finally {
            // This is emitted after every path through the try block, so collectors can always
            // hide their progress indicator.
            emit(Resource.Loading(ProgressBarState.Hidden))
        }
    }
}
