package com.dravirel.module.presentation.pick_drop

import app.dialog.DialogState
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.ProgressBarState

sealed class PickDropViewState {

    /**
     * To show `ProgressBar` on UI.
     *
     * @param progressBarState - Denotes the state of `ProgressBar`.
     */
    data class Loading(val progressBarState: ProgressBarState = ProgressBarState.Hidden) :
        PickDropViewState()

    /**
     * To show an error on UI.
     *
     * @param uiComponent - Denotes the dialog component to show.
     * @param error - error type
     */
    data class Error(val uiComponent: DialogState, val error: ErrorType) : PickDropViewState()

    /**
     * Idle and Empty carry no data, so each is a single shared instance; check them with `is` or
     * `==` rather than building new ones.
     */
    object Idle : PickDropViewState()

    object Empty : PickDropViewState()
}
