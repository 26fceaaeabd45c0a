/*
 * Outcomes that the view model emits through effect and EditAddressStateHandler acts on; Dismissed
 * is the initial value, Content follows a save, and Idle follows a delete.
 */
package com.dravirel.module.presentation.address.edit

import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.ProgressBarState
import app.dialog.DialogState as UIComponent

sealed class EditAddressState {
    data object Idle : EditAddressState()
    data object Content : EditAddressState()
    data class Error(val uiComponent: UIComponent, val errorType: ErrorType) : EditAddressState()
    data class Loading(val progressBarState: ProgressBarState) : EditAddressState()
    data object Dismissed : EditAddressState()
}
