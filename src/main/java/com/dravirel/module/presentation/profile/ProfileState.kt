package com.dravirel.module.presentation.profile

import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.pojos.services.PromoResultBean
import com.dravirel.module.core.domain.ProgressBarState
import app.dialog.DialogState

sealed class ProfileState {
    object IdleState : ProfileState()

    object EmptyState : ProfileState()
    data class Loading(val progressBarState: ProgressBarState) :
        ProfileState()

    data class Error(
        val uiComponent: DialogState,
        val error: ErrorType
    ) : ProfileState()

    /** The progress bar state while a call runs (the name the screen and view model use). */
    data class LoadingState(val progressBarState: ProgressBarState) : ProfileState()

    /** A failed call: the dialog to show and the kind of failure. */
    data class ErrorState(val uiComponent: DialogState, val error: ErrorType) : ProfileState()

    data class PromoCodeValidated(
        val result: PromoResultBean
    ) : ProfileState()
}
