/*
 * States BannerViewModel puts on uiFlow, starting at Idle: Loading carries a progress bar state,
 * Error a dialog and error type, and the rest mark which request finished.
 */
package com.dravirel.module.presentation.banner

import app.dialog.DialogState
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.ProgressBarState

sealed class BannerUiState{
    data class Loading(val progressBarState: ProgressBarState = ProgressBarState.Hidden): BannerUiState()
    data class Error(val uiComponent: DialogState,val type: ErrorType): BannerUiState()
    object PromoApplied: BannerUiState()
    object Idle: BannerUiState()
    object ProductsLoaded: BannerUiState()
    object BannerLoaded: BannerUiState()
}
