/*
 * Lists the states of a remove flow: a loading state with a progress bar, singleton outcomes
 * compared by identity, and an error that carries a dialog state and an error type.
 */
package com.dravirel.module.presentation.product

import com.dravirel.module.core.domain.ErrorType
import app.dialog.DialogState
import com.dravirel.module.core.domain.ProgressBarState

sealed class RemoveState {
    /**
     * With no argument, loading starts with the progress bar hidden.
     */
    data class Loading(val progressBarState: ProgressBarState = ProgressBarState.Hidden) : RemoveState()
    internal object Idle : RemoveState()
    internal object Success : RemoveState()
    internal object Dismissed : RemoveState()
    internal object Empty : RemoveState()
    data class Error(val uiComponent: DialogState, val type: ErrorType) : RemoveState()

    /** The product leaves the cart: the notify-me request for it went through ([Dismissed]). */
    val remove: Boolean
        get() = this === Dismissed
}
