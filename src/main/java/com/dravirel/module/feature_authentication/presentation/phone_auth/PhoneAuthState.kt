package com.dravirel.module.feature_authentication.presentation.phone_auth

import app.dialog.DialogState
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.ErrorType

/**
 * Only Loading and Error carry data. Loading defaults to a hidden progress bar, so a visible bar
 * must be passed explicitly.
 */
sealed class PhoneAuthState{
    object Idle: PhoneAuthState()
    object Success: PhoneAuthState()
    object Verified: PhoneAuthState()
    object Resent: PhoneAuthState()
    /** The user's details were saved (UpdateUserData): the code screen ends its check. */
    object Timeout: PhoneAuthState()
    object Cancelled: PhoneAuthState()
    /** A new code was sent. */
    object CodeSent: PhoneAuthState()
    data class Loading(val progressBarState: ProgressBarState = ProgressBarState.Hidden): PhoneAuthState()
    data class Error(val uiComponent: DialogState, val type: ErrorType): PhoneAuthState()
}
