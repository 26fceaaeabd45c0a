package com.dravirel.module.presentation.setting

import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.ProgressBarState
import app.dialog.DialogState

sealed class SettingsUiState {
    object Idle : SettingsUiState()
    object Refreshing : SettingsUiState()
    object Done : SettingsUiState()
    object Dismissed : SettingsUiState()
    object Empty : SettingsUiState()

    /**
     * Progress is hidden unless a state is passed in.
     */
    data class Loading(
        val progressBarState: ProgressBarState = ProgressBarState.Hidden
    ) : SettingsUiState()

    object Content : SettingsUiState()

    /**
     * Holds the dialog to show and the kind of error.
     */
    data class Error(
        val uiComponent: DialogState,
        val type: ErrorType
    ) : SettingsUiState()

    /** The progress bar state while a call runs (the name the view model uses). */
    data class LoadingState(val progressBarState: ProgressBarState) : SettingsUiState()

    /** A failed call: the dialog to show and the kind of failure. */
    data class ErrorState(val uiComponent: DialogState, val error: ErrorType) : SettingsUiState()

    /** A note for the user. */
    data class Message(val message: String?) : SettingsUiState()
}
