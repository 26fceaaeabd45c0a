/*
 * Asks the repository to send a phone code and reports the outcome as a Flow of Resource values,
 * bracketed by visible and hidden progress states. The request carries the phone number in its
 * name field, and the response is logged before it is judged. Exceptions go through the shared
 * exception handler and are emitted rather than thrown.
 */
package com.dravirel.module.feature_authentication.domain.use_case

import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.feature_authentication.domain.model.request.WhatsAppPhoneGenerateRequest
import com.dravirel.module.pojos.ResponseBean
import app.dialog.DialogState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.AppLogger
import com.dravirel.module.feature_authentication.domain.repository.AuthRepository
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource

class PhoneGenerateCodeUseCase(
    private val authRepository: AuthRepository,
    private val exceptionHandling: NetworkExceptionHandling
) {
     operator fun invoke(phoneNumber: String): Flow<Resource<ResponseBean>> = flow {
        emit(Resource.Loading(ProgressBarState.Visible))

        try {
            val phoneGenerateRequest = WhatsAppPhoneGenerateRequest(
                name = phoneNumber
            )
            val response = authRepository.generatePhoneCode(phoneGenerateRequest)
           AppLogger.tag("PhoneGenerateCodeUseCas")
           AppLogger.log(response.toString())
            // Success depends only on the message prefix, compared ignoring case: "valid" or
            // "Valid code" passes, while "Invalid code" or a null message falls to the failure
            // branch.
            if (response.message?.startsWith("Valid",true) == true) {
                emit(Resource.Success(response))
            } else {
                emit(
                    Resource.Failure(
                        uiComponent = DialogState.NoneMessage("${response.description}"),
                        type = ErrorType.UNKNOWN
                    )
                )
            }
        } catch (e: Exception) {
            emit(exceptionHandling.handleException(e))
        } finally {
            emit(Resource.Loading(ProgressBarState.Hidden))
        }
    }
}
