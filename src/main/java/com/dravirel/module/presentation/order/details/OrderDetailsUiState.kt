/*
 * States the order details screen moves through: idle, loading, hidden, content and refreshing. It
 * can also end in an error carrying a dialog and an error type, a completed reorder with its
 * description, or finished.
 */
package com.dravirel.module.presentation.order.details

import app.dialog.DialogState
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.ProgressBarState

sealed class OrderDetailsUiState{
    object Idle: OrderDetailsUiState()
    data class Loading(
        val progressBarState: ProgressBarState = ProgressBarState.Hidden
    ):OrderDetailsUiState()
    object Hidden: OrderDetailsUiState()
    object Content: OrderDetailsUiState()
    data class Error(
        val uiComponent: DialogState,
        val type: ErrorType
    ): OrderDetailsUiState()
    object Refreshing: OrderDetailsUiState()
    data class ReOrderCompleted(
        val description: String = ""
    ): OrderDetailsUiState()
    object Finished: OrderDetailsUiState()
}
