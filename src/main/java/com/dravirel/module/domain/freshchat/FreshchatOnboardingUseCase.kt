/*
 * Runs the support-chat onboarding call as a flow that emits a visible loading state, then the
 * result, then a hidden loading state. A reply counts as success only when its message equals
 * "Valid" ignoring case: "VALID" passes, but "Invalid" does not. Any other reply becomes a failure
 * dialog whose text is the reply's description, or empty when that is null.
 */
package com.dravirel.module.domain.freshchat

import app.dialog.DialogState
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import com.dravirel.module.pojos.FreshchatParam
import com.dravirel.module.pojos.ResponseBean
import com.talnelio.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Registers the user with the support chat on the backend; the caller opens the chat once this
 * succeeds.
 */
class FreshchatOnboardingUseCase(
    private val freshchatSupportDataSource: FreshchatSupportDataSource,
    private val exceptionHandling: NetworkExceptionHandling
) {
    operator fun invoke(param: FreshchatParam): Flow<Resource<ResponseBean>> = flow {
        try {
            emit(Resource.Loading(ProgressBarState.Visible))
            val response = freshchatSupportDataSource.freshchatOnboarding(param)
            if (response.message.equals("Valid", ignoreCase = true)) {
                emit(Resource.Success(response))
            } else {
                emit(
                    Resource.Failure(
                        DialogState.IntTitleDialog(
                            R.string.something_went_wrong,
                            response.description ?: ""
                        ),
                        ErrorType.UNKNOWN
                    )
                )
            }
        } catch (e: Exception) {
            // The shared handler turns the exception into the resource to emit, and the finally
            // block still hides the progress bar afterwards.
            emit(exceptionHandling.handle(e))
        } finally {
            emit(Resource.Loading(ProgressBarState.Hidden))
        }
    }
}
