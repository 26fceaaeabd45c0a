/*
 * Lists the states an authentication screen can be in, from start, idle and loading through
 * completion and error to two success results, each carrying only the data that state needs.
 */
package com.dravirel.module.feature_authentication.presentation.auth_activity

import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.pojos.BusinessInformation
import com.dravirel.module.pojos.CredibilityResponseBean
import com.dravirel.module.core.domain.ProgressBarState
import app.dialog.DialogState

sealed class AuthState {
    object Initial : AuthState()
    object Idle : AuthState()
    data class Loading(
        val progressBarState: ProgressBarState = ProgressBarState.Hidden
    ) : AuthState()

    object Completed : AuthState()
    data class Error(
        val uiComponent: DialogState,
        val type: ErrorType
    ) : AuthState()

    data class BusinessInfoSuccess(val businessInformation: BusinessInformation) : AuthState()

    /**
     * Both fields are nullable, so readers must handle a success with no response bean or an
     * unknown sign-up flag.
     */
    data class CredibilitySuccess(
        val responseBean : CredibilityResponseBean?,
        val isSignUp: Boolean?
    ) : AuthState()
}
