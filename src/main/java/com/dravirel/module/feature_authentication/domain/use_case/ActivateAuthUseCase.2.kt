/*
 * Turns a verified phone response into a sign-in by collecting the repository's Firebase sign-in
 * flow. A returning user trades a fresh ID token for a backend login. Otherwise control passes to
 * an OTP screen flow chosen by the response's screen id. Every outcome travels in one Flow of
 * Resource values that opens with a visible progress state and, through finally, ends with a
 * hidden one, even after a failure or an exception mapped by the handler.
 */
package com.dravirel.module.feature_authentication.domain.use_case

import android.content.Context
import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.feature_authentication.domain.model.response.PhoneVerifyResponse
import com.dravirel.module.ui.model.ServicesModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import com.dravirel.module.feature_authentication.domain.repository.AuthRepository
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource

class ActivateAuthUseCase(
    private val authRepository: AuthRepository,
    private val context: Context,
    private val services: ServicesModel,
    private val exceptionHandling: NetworkExceptionHandling
) {
    operator fun invoke(user: PhoneVerifyResponse): Flow<Resource<FirebaseAuthResults>> =  flow<Resource<FirebaseAuthResults>> {
        //emit at very first time to show the progress dialog
        emit(Resource.Loading(ProgressBarState.Visible))
        try {
            // Values from the nested login flow are emitted inside this collect, so they stay in
            // the same flow builder and the surrounding try also catches their exceptions.
            authRepository.firebaseSignIn(user).collect { result ->
                when(result){
                    is Resource.Success -> {
                        if (result.data.isLogin){
                            // getIdToken(true) forces a token refresh before await suspends on the
                            // Task. If the user, the token result or the token is null, the let is
                            // skipped and nothing is emitted for this value.
                            result.data.firebaseUser?.getIdToken(true)?.await()?.token?.let {
                                authRepository.login(user.phone!!,it).collect { result ->
                                    emit(Resource.Success(result))
                                }
                            }
                        }else {
                            // The screen id is used as a position in OtpScreenFlowType.entries. An
                            // id of 0 picks the first entry, and an id past the last entry gives
                            // null, so nothing runs.
                            OtpScreenFlowType.entries.getOrNull(result.data.additionalInfo!!.screenId!!)
                                ?.let {
                                    when(it){
                                        OtpScreenFlowType.PHONE_GENERATE ->{
                                            it.getAuthOrNavigate(context.devNavToWhatsAppFlowUtils).action(true)
                                            emit(Resource.Loading(ProgressBarState.Hidden))
                                        }
                                        OtpScreenFlowType.PHONE_VERIFY -> {
                                            it.getAuthOrNavigate(context.devNavToWhatsAppFlowUtils).action(result.data)
                                            emit(Resource.Loading(ProgressBarState.Hidden))
                                        }
                                    }
                                }
                        }
                    }
                    is Resource.Failure -> {
                        emit(Resource.Loading(ProgressBarState.Hidden))
                        emit(Resource.Failure(result.message,result.type))
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            emit(exceptionHandling.handleException(e))
        } finally {
            emit(Resource.Loading(ProgressBarState.Hidden))
        }
    }
}
