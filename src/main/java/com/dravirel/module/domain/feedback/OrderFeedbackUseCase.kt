/*
 * Fetches the feedback for one order as a Flow of Resource values. The flow shows loading, emits
 * the repository's FeedbackDto as a success or the handler's mapped error, and then hides loading.
 */
package com.dravirel.module.domain.feedback

import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import com.dravirel.module.pojos.FeedbackDto
import timber.log.Timber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OrderFeedbackUseCase(
    private val orderFeedbackRepo: FeedbackDataSource,
    private val exceptionHandling: NetworkExceptionHandling)
{

    operator fun invoke(orderUid: String): Flow<Resource<FeedbackDto>> = flow {
        try {
            emit(Resource.Loading(ProgressBarState.Visible))

            val result = orderFeedbackRepo.getFeedback(orderUid)
            Timber.tag("CancelOrderUseCase")
            Timber.d("$result")
            // No field of the result is checked, so any value the repository returns is emitted as
            // a success.
            emit(Resource.Success(result))
        }
        catch (e: Exception) {
            emit(exceptionHandling.handle(e))
        } finally {
            // Because this sits in finally, the hidden state follows both the success path and the
            // handled-exception path.
            emit(Resource.Loading(ProgressBarState.Hidden))
        }
    }


}
