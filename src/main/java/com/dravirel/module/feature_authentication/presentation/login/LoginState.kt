/*
 * States of the login screen, published by LoginViewModel. Initial holds until verification
 * starts, then Loading, Completed or Error follows, with Error carrying the dialog to show.
 */
package com.dravirel.module.feature_authentication.presentation.login

import com.dravirel.module.core.domain.ErrorType
import app.dialog.DialogState
import com.dravirel.module.core.domain.ProgressBarState

sealed class LoginState{
    object Initial: LoginState()
    object Completed: LoginState()
    data class Loading(
        val progressBarState: ProgressBarState
    ): LoginState()
    data class Error(
        val uiComponent: DialogState,
        val error: ErrorType
    ): LoginState()
}
