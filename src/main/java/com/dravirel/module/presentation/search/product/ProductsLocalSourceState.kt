/*
 * Status of the product local source for the UI: loading, an error with a dialog and error type,
 * or idle.
 */
package com.dravirel.module.presentation.search.product

import com.dravirel.module.core.domain.ErrorType
import app.dialog.DialogState
import com.dravirel.module.core.domain.ProgressBarState

sealed class ProductsLocalSourceState {

    /**
     * Without an argument the progress bar state is Hidden.
     */
    data class Loading(val progressBarState: ProgressBarState = ProgressBarState.Hidden) : ProductsLocalSourceState()

    data class Error(val uiComponent: DialogState, val type: ErrorType) : ProductsLocalSourceState()

    object Idle : ProductsLocalSourceState()
}
