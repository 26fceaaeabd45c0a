/*
 * Fetches recent orders up to a given limit. The orders are exposed in recentOrdersState and the
 * load status in uiState, which starts at Done before any request.
 */
package com.dravirel.module.presentation.order

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.interactors.RecentOrderInteractor
import com.dravirel.module.presentation.order.recent.RecentOrderDataState
import com.dravirel.module.presentation.order.recent.RecentOrdersEvent
import com.dravirel.module.presentation.order.recent.RecentOrderState
import com.dravirel.module.ui.model.ServicesModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.dravirel.module.core.domain.Resource

class SharedDataViewModel(
    private val recentOrderInteractor: RecentOrderInteractor,
    servicesModel: ServicesModel
) : ViewModel() {

    private val _recentOrdersState = MutableStateFlow(RecentOrderDataState())
    val recentOrdersState = _recentOrdersState

    private val _uiState = MutableStateFlow<RecentOrderState>(RecentOrderState.Done)
    val uiState = _uiState

    /**
     * Each call adds a collector in viewModelScope that lives until the view model is cleared, so
     * calling it twice leaves both collections writing the same state.
     */
    fun loadRecentOrders(event: RecentOrdersEvent.GetRecentOrders) {
        recentOrderInteractor.getRecentOrdersUseCase.observeRecentOrders(event.limit)
            .onEach { result ->
                when (result) {
                    is Resource.Success -> {
                        // Mutates the existing state object, so recentOrdersState does not emit;
                        // observers learn of new data from the switch to Idle.
                        _recentOrdersState.value.recentOrdersDto = result.data
                        _uiState.value = RecentOrderState.Idle
                    }

                    is Resource.Failure -> {
                        _uiState.value =
                            RecentOrderState.Error(result.uiComponent, result.errorType)
                    }

                    is Resource.Loading -> {
                        _uiState.value =
                            RecentOrderState.Loading(result.progressBarState)
                    }
                }
            }.launchIn(viewModelScope)
    }
}
