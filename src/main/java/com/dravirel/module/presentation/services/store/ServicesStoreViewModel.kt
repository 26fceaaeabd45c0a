package com.dravirel.module.presentation.services.store

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.interactors.ServicesStoreInteractors

import com.dravirel.module.core.domain.Resource

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Every call to loadService starts another collection in viewModelScope while earlier ones keep
 * running, so all of them write to the one state.
 */
class ServicesStoreViewModel(private val servicesStoreInteractors: ServicesStoreInteractors) :
    ViewModel() {

    private val mutableState = MutableStateFlow<ServicesStoreState>(ServicesStoreState.Idle)
    val state = mutableState

    fun loadService(action: ServicesStoreAction.ServicesStore) {
        servicesStoreInteractors.servicesStoreUseCase(action.activeService).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    // Keeps the whole Success resource, not just its data.
                    mutableState.value = ServicesStoreState.Success(result)
                }

                is Resource.Loading -> {
                    mutableState.value = ServicesStoreState.Loading(result.progressBarState)
                }

                is Resource.Failure -> {
                    mutableState.value = ServicesStoreState.Error(result.uiComponent, result.error)
                }
            }
        }.launchIn(viewModelScope)
    }

    /** The same load, for the screens that send [ServicesStoreAction.LoadService]. */
    fun loadService(action: ServicesStoreAction.LoadService) =
        loadService(ServicesStoreAction.ServicesStore(action.activeService))
}
