/*
 * Verifies a signed-in Firebase user through AuthInteractors and publishes the outcome as a
 * LoginState flow. processEvent converts the user to a phone-verify response and collects the
 * resulting flow in viewModelScope. handleVerifyUsers maps each emitted Resource into the next
 * state, which the view collects.
 */
package com.dravirel.module.feature_authentication.presentation.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.module.feature_authentication.domain.model.response.toPhoneVerifyResponse
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.google.firebase.auth.FirebaseUser
import interactors.AuthInteractors
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.dravirel.module.core.domain.Resource

class LoginViewModel(
  val authInteractors: AuthInteractors
): ViewModel() {

    /**
     * As a StateFlow, this keeps only the latest value, and setting a value equal to the current
     * one emits nothing.
     */
    private val _state = MutableStateFlow<LoginState>(LoginState.Initial)
    val state: StateFlow<LoginState> = _state

    /**
     * Only the kind of Resource matters here; a success payload is discarded.
     */
    fun handleVerifyUsers(result: Resource<*>){
        when(result){

            is Resource.Success -> {
                _state.value = LoginState.Completed
            }

            is Resource.Loading -> {
                _state.value = LoginState.Loading(result.progressBarState)
            }

            is Resource.Failure -> {
                _state.value = LoginState.Error(
                    uiComponent = result.uiComponent,
                    error = result.error
                )
            }
        }
    }

    /** Handles the events sent by the view: a signed-in user is verified and activated. */
    fun processEvent(event: LoginEvent) {
        // Each VerifyUser event starts a new collection that lasts until it completes or the view
        // model is cleared.
        when (event) {
            is LoginEvent.VerifyUser -> authInteractors.verifyUser(event.user.toPhoneVerifyResponse())
                .onEach { handleVerifyUsers(it) }
                .launchIn(viewModelScope)
        }
    }
}
