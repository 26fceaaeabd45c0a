package com.dravirel.module.feature_authentication.presentation.auth_activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.module.domain.business.GetBusinessUseCase
import com.dravirel.module.domain.credibility.CheckCredibilityUseCase
import com.dravirel.module.feature_authentication.domain.model.response.toPhoneVerifyResponse
import interactors.AuthInteractors
import app.dialog.DialogState
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.utils.preference.PreferencesEnums
import com.google.firebase.auth.FirebaseAuth
import com.talnelio.R
import prefs.PreferenceHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.dravirel.module.core.domain.Resource

/**
 * Each event launches a new collector in viewModelScope, and earlier ones are not cancelled, so
 * overlapping requests can interleave their writes to state until the ViewModel is cleared.
 */
class AuthViewModel(
    private val credibilityInteractor: CheckCredibilityUseCase,
    private val businessInteractor: GetBusinessUseCase,
    private val authInteractors: AuthInteractors
) : ViewModel() {

    /**
     * Starts as Completed; Initial is set only after a VerifyUser request succeeds.
     */
    private val mutableState: MutableStateFlow<AuthState> = MutableStateFlow(AuthState.Completed)

    /**
     * Public values for the view to access
     */
    val state: StateFlow<AuthState> = mutableState

    /**
     * Handles the events sent by the view
     */
    fun handleEvent(event: AuthEvent) {
        /**
         * Route all events to the right flows
         */
        when (event) {
            is AuthEvent.CallCheckCredibility -> callCheckCredibility(event.isSignUp)
            is AuthEvent.CallBusiness -> getBusinessInfo(event.userId)

            is AuthEvent.VerifyUser -> {
                authInteractors.verifyUser(event.user.toPhoneVerifyResponse())
                    .onEach { response ->
                        when (response) {
                            is Resource.Success -> {
                                // The success payload is not used; only the state change matters.
                                mutableState.value = AuthState.Initial
                            }

                            is Resource.Loading -> {
                                mutableState.value =
                                    AuthState.Loading(response.progressBarState)
                            }

                            is Resource.Failure -> {
                                mutableState.value =
                                    AuthState.Error(uiComponent = response.dialog, type = response.errorType)
                            }
                        }
                    }.launchIn(viewModelScope)
            }

            is AuthEvent.VerifyUserEvent -> {
                // A user already signed in with this address (e-mail and password) goes on as
                // VerifyUser. Else the link is the one AuthActivity saved when it was opened with
                // it; a signed-in user goes on as VerifyUser, a failure is shown as an error.
                FirebaseAuth.getInstance().currentUser?.takeIf { it.email.equals(event.email, true) }
                    ?.let { handleEvent(AuthEvent.VerifyUser(it)); return }
                val link = PreferenceHelper.getFromPref(PreferencesEnums.TO_EMAIL_SENDED_LINK.key)
                mutableState.value = AuthState.Loading(ProgressBarState.Visible)
                FirebaseAuth.getInstance().signInWithEmailLink(event.email, link)
                    .addOnCompleteListener { task ->
                        mutableState.value = AuthState.Loading(ProgressBarState.Hidden)
                        val user = if (task.isSuccessful) task.result?.T0() else null
                        if (user != null) {
                            handleEvent(AuthEvent.VerifyUser(user))
                        } else {
                            mutableState.value = AuthState.Error(
                                DialogState.IntTitleDialog(R.string.error, task.exception?.localizedMessage.toString()),
                                ErrorType.UNKNOWN
                            )
                        }
                    }
            }
        }
    }

    /**
     * Start the [businessInteractor] for getting the business details
     *
     * @param userId unique ID of the user
     */
    private fun getBusinessInfo(userId: String) {

        // A Success without data ends this collection with an exception when data is read.
        businessInteractor(userId).onEach { response ->

            when (response) {

                is Resource.Success -> {

                    /**
                     * No business id on the business response
                     */
                    if (response.data!!.businessId.isNullOrEmpty()) {

                        // A business with no id is treated the same as no business.
                        mutableState.value = AuthState.Idle

                    } else {

                        /**
                         * Further checking whether business name
                         * is not null or empty
                         */
                        if (response.data.businessName.isNullOrEmpty()) {

                            // BusinessInfoSuccess needs both businessId and businessName to be
                            // non-empty; otherwise the state is Idle.
                            mutableState.value = AuthState.Idle

                        } else {

                            /**
                             * Both business id and business name are present
                             */
                            mutableState.value =
                                AuthState.BusinessInfoSuccess(businessInformation = response.data)
                        }
                    }
                }

                is Resource.Loading -> {
                    mutableState.value = AuthState.Loading(response.progressBarState)
                }

                is Resource.Failure -> {
                    mutableState.value =
                        AuthState.Error(uiComponent = response.dialog, type = response.errorType)
                }
            }
        }.launchIn(viewModelScope)
    }


    /**
     * Start the [credibilityInteractor] for checking the credibility of the user
     *
     * @param isSignUp whether the credibility is checked for a sign-up
     */
    private fun callCheckCredibility(isSignUp: Boolean?) {

        credibilityInteractor().onEach { response ->

            when (response) {

                is Resource.Success -> {
                    // isSignUp is passed through unchanged and may be null.
                    mutableState.value =
                        AuthState.CredibilitySuccess(responseBean = response.data!!, isSignUp)
                }

                is Resource.Failure -> {
                    mutableState.value =
                        AuthState.Error(uiComponent = response.dialog, type = response.errorType)
                }

                is Resource.Loading -> {
                    mutableState.value = AuthState.Loading(response.progressBarState)
                }
            }
        }.launchIn(viewModelScope)
    }
}
