package com.dravirel.module.feature_authentication.presentation.splash

import com.dravirel.module.core.domain.ErrorType

/**
 * Idle, Done and Empty carry no data. Loading and Error compare by their fields.
 */
sealed class SplashState {
    object Idle : SplashState()
    object Done : SplashState()
    data class Loading(val progressBarState: y3.a_2 = y3.a_2.a_3) : SplashState()
    data class Error(val uiComponent: z3.b_2, val type: ErrorType) : SplashState()
    object Empty : SplashState()
}
