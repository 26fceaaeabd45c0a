/*
 * Closed set of states for the address editing screen, so a when over them can be exhaustive;
 * loading carries a progress-bar state that defaults to hidden, and an error carries the dialog to
 * show along with its error type.
 */
package com.dravirel.module.presentation.address.edit

import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.ProgressBarState
import app.dialog.DialogState

sealed class EditAddressState{
    object IdleState: EditAddressState()
    object ContentState:EditAddressState()
    data class Loading(
        val progressBarState: ProgressBarState = ProgressBarState.Hidden
    ):EditAddressState()
    data class Error(
        val uiComponent: DialogState,
        val type: ErrorType
    ):EditAddressState()
    object DismissedState: EditAddressState()
}
