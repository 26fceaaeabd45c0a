/*
 * Lists the states the screen renders: Idle, Loaded, Error with a dialog and error type, and
 * Loading with a progress bar state that defaults to hidden.
 */
package com.dravirel.module.presentation.order.history

import app.dialog.DialogState
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.ErrorType

sealed class OrderHistoryUiState {
    object Idle : OrderHistoryUiState()
    object Loaded : OrderHistoryUiState()
    data class Error(val uiComponent: DialogState, val type: ErrorType) : OrderHistoryUiState()
    data class Loading(val progressBarState: ProgressBarState = ProgressBarState.Hidden) : OrderHistoryUiState()
}
