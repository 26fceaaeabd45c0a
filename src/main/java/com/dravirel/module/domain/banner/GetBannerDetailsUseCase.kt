/*
 * Looks up the banner for a user id and reports it as a cold Flow of Resource states that open
 * with a visible progress bar and close with a hidden one. A found banner becomes Success. A null
 * result becomes a Failure carrying a please-try-again dialog. A thrown exception is mapped by the
 * injected handler.
 */
package com.dravirel.module.domain.banner

import app.dialog.DialogState
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.pojos.BannerDto
import com.dravirel.module.ui.model.ServicesModel
import com.talnelio.R
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetBannerDetailsUseCase @Inject constructor(
    private val repo: BannerDataSource,
    model: ServicesModel,
    private val exceptionHandling: NetworkExceptionHandling,
) {
    fun fetchBannerDetails(userId: String): Flow<Resource<BannerDto>> =
        flow {
            emit(Resource.Loading(ProgressBarState.Visible))
            try {
                val service = this@GetBannerDetailsUseCase.repo.getBanner(userId)
                // A null from the repository is not an exception, so it is mapped here to a
                // Failure with ErrorType.UNKNOWN.
                if (service != null) emit(Resource.Success(service))
                else emit(
                    Resource.Failure(
                        DialogState.NoneCode(R.string.please_try_again),
                        ErrorType.UNKNOWN
                    )
                )
            } catch (cause: Exception) {
                emit(exceptionHandling.handleException(cause))
            } finally {
                // Placed in finally so the progress bar is hidden after a success, a null result
                // or a caught exception alike.
                emit(Resource.Loading(ProgressBarState.Hidden))
            }
        }
}
