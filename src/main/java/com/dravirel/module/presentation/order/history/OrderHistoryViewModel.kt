/*
 * Holds the interactor and two state flows for the screen, data starting empty and UI starting
 * Idle, both exposed mutable so the fragment updates them directly.
 */
package com.dravirel.module.presentation.order.history

import androidx.lifecycle.ViewModel
import app.interactors.OrderHistoryInteractor
import kotlinx.coroutines.flow.MutableStateFlow

class OrderHistoryViewModel(val orderHistoryInteractor: OrderHistoryInteractor): ViewModel() {
    val mutableDataState = MutableStateFlow(OrderHistoryDataState())
    val dataState = mutableDataState
    val mutableUiState = MutableStateFlow<OrderHistoryUiState>(OrderHistoryUiState.Idle)
    val uiState: MutableStateFlow<OrderHistoryUiState> = mutableUiState
}
