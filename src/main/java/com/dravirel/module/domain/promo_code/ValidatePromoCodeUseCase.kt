/*
 * Checks a promo code with the repository and reports the outcome as a cold Flow of Resource
 * values: Loading shown, then Success, Failure or a handled error, then Loading hidden. Collecting
 * the flow again repeats the request.
 */
package com.dravirel.module.domain.promo_code

import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.pojos.services.PromoCodeParam
import com.dravirel.module.pojos.services.PromoResultBean
import com.talnelio.R
import app.dialog.DialogState
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ValidatePromoCodeUseCase(
    private val repo: PromoCodeRepo,
    private val exceptionHandler: NetworkExceptionHandling,
) {
    operator fun invoke(promoCode: String): Flow<Resource<PromoResultBean>> = flow {
        try {
            emit(Resource.Loading(ProgressBarState.Shown))
            val param = PromoCodeParam(promoCode, true)
            val result = repo.validatePromoCode(param)

            // The match ignores case, so "valid" or "VALID" also succeed; any other message
            // becomes a Failure dialog showing the description.
            if (result.message.equals("Valid", true)) {
                // The returned bean gets the request's service id and the entered code, so
                // collectors receive them along with the validation result.
                result.serviceUid = param.serviceUid
                result.promoCode = promoCode
                emit(Resource.Success(result))
            } else {
                val dialog = DialogState.IntTitleDialog(
                    titleId = R.string.something_went_wrong,
                    message = result.description!!
                )
                emit(Resource.Failure(dialog, ErrorType.UNKNOWN))
            }
        } catch (e: Exception) {
            val errorResources = exceptionHandler.handle<PromoResultBean>(e)
            emit(errorResources)
        } finally {
            // Runs after success, failure or a handled exception, so Hidden follows each outcome.
            emit(Resource.Loading(ProgressBarState.Hidden))
        }
    }

    /** The same as [invoke]. */
    fun execute(promoCode: String): Flow<Resource<PromoResultBean>> = invoke(promoCode)
}
