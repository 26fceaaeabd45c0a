/*
 * Submits a phone number and code for verification and wraps the repository's response in a Flow
 * of Resource values, emitting a visible progress state first and a hidden one last.
 */
package com.dravirel.module.feature_authentication.domain.use_case

import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.feature_authentication.domain.model.request.WhatsAppPhoneVerifyRequest
import com.dravirel.module.feature_authentication.domain.model.response.PhoneVerifyResponse
import com.dravirel.module.utils.UserKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import preferences.PreferenceUtils
import com.dravirel.module.feature_authentication.domain.repository.AuthRepository
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource

class PhoneVerifyCodeUseCase(
    private val authRepository: AuthRepository,
    private val exceptionHandling: NetworkExceptionHandling,
    value: String,
) {
    operator fun invoke(phoneNumber: String, code: String): Flow<Resource<PhoneVerifyResponse>> = flow {
        emit(Resource.Loading(ProgressBarState.Visible))

        try {
            val phoneVerifyRequest = WhatsAppPhoneVerifyRequest(
                name = phoneNumber, otp = code
            )
            val response = authRepository.verifyPhoneCode(phoneVerifyRequest)
            // The number is stored under the PHONE key only after verifyPhoneCode returns without
            // throwing, whatever the returned response contains.
            PreferenceUtils.saveString(phoneNumber,UserKeys.PHONE.key)
            emit(Resource.Success(response))
        } catch (e: Exception) {
            // A thrown call skips both the save and the success, and the handler's result is
            // emitted in their place.
            emit(exceptionHandling.handleException(e))
        } finally {
            emit(Resource.Loading(ProgressBarState.Hidden))
        }
    }
}
