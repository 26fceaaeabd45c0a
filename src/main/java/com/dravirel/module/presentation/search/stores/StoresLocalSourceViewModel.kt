/*
 * Turns store events into interactor calls and shows their progress through state. An update event
 * collects the interactor's store update flow in viewModelScope and maps each Resource to a state.
 * Loading keeps its progress bar state, Failure becomes Error, and Success returns to Idle. A
 * search event calls the search use case directly and leaves state as it is.
 */
package com.dravirel.module.presentation.search.stores

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.core.domain.Resource
import app.interactors.StoresLocalSourceInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class StoresLocalSourceViewModel(
    private val storesLocalSourceInteractor: StoresLocalSourceInteractor,
    mServicesModel: ServicesModel
) : ViewModel() {

    /**
     * Public and mutable, so callers can also write it; init sets it to Idle.
     */
    val state: MutableStateFlow<StoresLocalSourceState>
    private val _dataState: MutableStateFlow<StoresLocalSourceDataState> = MutableStateFlow(StoresLocalSourceDataState())

    init {
        state = MutableStateFlow(StoresLocalSourceState.Idle)
    }

    fun onEvent(event: StoresLocalSourceEvent) {
        when(event){
            is StoresLocalSourceEvent.UpdateStores -> { // for local search, update the stores
                // Unlike the product update, this use case takes no service argument. Each event
                // launches another collection, and earlier ones keep running.
                storesLocalSourceInteractor.updateStoresUseCase().onEach {
                    when (it) {
                        is Resource.Loading -> {
                            state.value = StoresLocalSourceState.Loading(progressBarState = it.progressBarState)
                        }
                        is Resource.Failure -> {
                            state.value = StoresLocalSourceState.Error(it.uiComponent, it.type)
                        }
                        is Resource.Success -> {
                           // The success payload is dropped; only Idle is shown.
                           state.value = StoresLocalSourceState.Idle
                        }
                    }
                }.launchIn(viewModelScope)
            }
            is StoresLocalSourceEvent.CallSearchStores -> { // search it locally
                // search() is called with no arguments and its result is not read here.
                storesLocalSourceInteractor.findInStoresUseCase.search()
            }
        }
    }
}
