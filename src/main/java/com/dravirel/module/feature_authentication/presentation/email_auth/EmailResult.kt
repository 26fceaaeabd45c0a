package com.dravirel.module.feature_authentication.presentation.email_auth

import app.dialog.DialogState
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.ProgressBarState

/**
 * One-shot results of the e-mail sign-in screens, from EmailViewModel.result.
 */
sealed class EmailResult {
    object Idle : EmailResult()

    data class Loading(val progressBarState: ProgressBarState) : EmailResult()

    /** A failure to show ([uiComponent]) and its kind ([type]). */
    data class Error(val uiComponent: DialogState, val type: ErrorType) : EmailResult()

    /** The e-mail link was confirmed: sign the user in with [email]. */
    data class VerifyUser(val email: String) : EmailResult()

    object NavigateToSuccess : EmailResult()

    /** The password reset e-mail was sent: the screen that says where it went. */
    object GoToLogin : EmailResult()

    /** Enables the send button again. */
    object ButtonEnabled : EmailResult()

    /** Leave the current e-mail screen. */
    object NavigateUp : EmailResult()

    /** Enables the resend button again. */
    object ResendEnabled : EmailResult()
}
