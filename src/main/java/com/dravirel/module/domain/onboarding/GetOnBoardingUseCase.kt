/*
 * Fetches onboarding entries for an operation uid as a flow of visible loading, a result, then
 * hidden loading. A response counts only when its message equals "valid", ignoring case, and its
 * data is non-null. In that case the entries are stored on the shared ServicesModel sorted by
 * sortOrder, while the emitted list keeps the repository's order. Any other response yields an
 * empty success, and exceptions go through the injected handler.
 */
package com.dravirel.module.domain.onboarding

import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.domain.model.request.MarketAppConfigParam
import com.dravirel.module.pojos.response.OnBoarding
import com.dravirel.module.ui.model.ServicesModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource

class GetOnBoardingUseCase(
    private val repo: OnboardingDataSource,
    private val servicesModel: ServicesModel,
    private val exceptionHandling: NetworkExceptionHandling,
) {
    operator fun invoke(operationUid: String): Flow<Resource<List<OnBoarding>>> = flow {
        try {
            emit(Resource.Loading(ProgressBarState.Visible))
            val response = repo.getOnboarding(MarketAppConfigParam(operationUid = operationUid))
            if (response.message.equals("valid", true)) {
                response.data?.let { onBoardings ->
                    servicesModel.onBoardingItems = onBoardings.sortedBy { it.sortOrder }
                    emit(Resource.Success(data = onBoardings))
                    // Returning here skips the empty-list emission below, but the finally block
                    // still emits the hidden loading state.
                    return@flow
                }
            }
            emit(Resource.Success(data = emptyList()))
        } catch (exception: Exception) {
            emit(exceptionHandling.handle(exception))
        } finally {
            emit(Resource.Loading(ProgressBarState.Hidden))
        }
    }
}
