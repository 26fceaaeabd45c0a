/*
 * The feedback screen's UI states: loading with a progress bar state (hidden by default), an error
 * carrying a dialog state and an ErrorType, and three objects with no data for idle, hidden and
 * done.
 */
package com.dravirel.module.presentation.feedback

import com.dravirel.module.core.domain.ErrorType
import app.dialog.DialogState
import com.dravirel.module.core.domain.ProgressBarState

sealed class FeedbackUiState {
    data class LoadingState(val progressBarState: ProgressBarState = ProgressBarState.Hidden): FeedbackUiState() {
        /**
         * Prints "Loading" instead of the class name that the generated data-class toString would
         * use.
         */
        override fun toString(): String {
            return "Loading(progressBarState=$progressBarState)"
        }
    }
    data class ErrorState(val uiComponent: DialogState, val type: ErrorType): FeedbackUiState() {
        /** The kind of failure (the name the feedback sheet reads). */
        val errorType: ErrorType get() = type

        /**
         * Prints "Error" instead of the class name, with the dialog state and error type.
         */
        override fun toString(): String {
            return "Error(uiComponent=$uiComponent, type=$type)"
        }
    }
    object IdleState: FeedbackUiState()
    object HiddenState: FeedbackUiState()
    object DoneState: FeedbackUiState()
}
