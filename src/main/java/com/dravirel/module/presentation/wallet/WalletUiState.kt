/*
 * Closed set of states for the wallet screen: idle, loading with a progress state, a validated
 * promo result, or an error paired with a dialog state.
 */
package com.dravirel.module.presentation.wallet

import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.pojos.services.PromoResultBean
import com.dravirel.module.core.domain.ProgressBarState
import app.dialog.DialogState

sealed class WalletUiState {
    object Idle : WalletUiState()
    data class PromoCodeValidated(val result: PromoResultBean) : WalletUiState()
    data class Loading(val progressBarState: ProgressBarState) : WalletUiState()
    data class Error(val uiComponent: DialogState, val error: ErrorType) : WalletUiState()
}
