/*
 * Screen states that ServicesStoreViewModel writes from each Resource it receives: Loading carries
 * a progress bar state, Success wraps the received Resource, and Error carries a dialog state with
 * its error type.
 */
package com.dravirel.module.presentation.services.store

import app.dialog.DialogState
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource

import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.pojos.services.ServicesBean

sealed class ServicesStoreState {
    companion object {
        /** Initial value, held until loadService first emits: a loading state with no progress bar. */
        @JvmField
        val Idle: ServicesStoreState = Loading(ProgressBarState.Hidden)
    }

    data class Loading(val progressBarState: ProgressBarState) :
        ServicesStoreState()

    /**
     * Keeps the Resource wrapper itself rather than only its data, so readers unwrap it again.
     */
    data class Success(val result: Resource<ServicesBean>) : ServicesStoreState()
    data class Error(
        val uiComponent: DialogState, val error: ErrorType
    ) : ServicesStoreState()
}
