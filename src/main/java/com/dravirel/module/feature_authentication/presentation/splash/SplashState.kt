/*
 * Closed set of splash screen states; Loading defaults to a hidden progress bar, and Error pairs a
 * dialog state with an error type.
 */
package com.dravirel.module.feature_authentication.presentation.splash

import app.dialog.DialogState
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.ProgressBarState

sealed class SplashState {
    object Idle : SplashState()
    object Done : SplashState()
    data class Loading(val progressBarState: ProgressBarState = ProgressBarState.Hidden) : SplashState()
    data class Error(val uiComponent: DialogState, val type: ErrorType) : SplashState()
    object Empty : SplashState()
}
