/*
 * Status of the stores local source for the UI: loading, an error with a dialog and error type, or
 * idle.
 */
package com.dravirel.module.presentation.search.stores

import com.dravirel.module.core.domain.ErrorType
import app.dialog.DialogState
import com.dravirel.module.core.domain.ProgressBarState

sealed class StoresLocalSourceState {

    /**
     * Without an argument the progress bar state is Hidden.
     */
    data class Loading(val progressBarState: ProgressBarState = ProgressBarState.Hidden) : StoresLocalSourceState()

    data class Error(val uiComponent: DialogState, val type: ErrorType) : StoresLocalSourceState()

    object Idle : StoresLocalSourceState()
}
