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

    data class PromoCodeValidated(
        val result: PromoResultBean
    ) : ProfileState()
}
