package com.dravirel.module.feature_authentication.presentation.email_auth

import com.dravirel.module.core.domain.ProgressBarState

/**
 * One-shot results of the e-mail sign-in screens, from EmailViewModel.result.
 */
sealed class EmailResult {
    object Idle : EmailResult()

    data class Loading(val progressBarState: ProgressBarState) : EmailResult()

    /** An error dialog with its title and message. */
    data class Error(val title: String?, val message: String?) : EmailResult()

    /** The e-mail link was confirmed: sign the user in with [email]. */
    data class VerifyUser(val email: String) : EmailResult()

    object NavigateToSuccess : EmailResult()

    object GoToLogin : EmailResult()

    /** Enables the send button again. */
    object ButtonEnabled : EmailResult()
}
