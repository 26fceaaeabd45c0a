/*
 * Sealed set of recent-order screen states: idle, loading with a progress bar state that defaults
 * to hidden, an error carrying a dialog and an error type, and done.
 */
package com.dravirel.module.presentation.order.recent

import com.dravirel.module.core.domain.ProgressBarState
import app.dialog.DialogState
import com.dravirel.module.core.domain.ErrorType

sealed class RecentOrderState {

    object Idle : RecentOrderState()

    data class Loading(
        val progressBarState: ProgressBarState = ProgressBarState.Hidden
    ) : RecentOrderState()

    data class Error(
        val uiComponent: DialogState,
        val type: ErrorType
    ) : RecentOrderState()

    object Done : RecentOrderState()

}
