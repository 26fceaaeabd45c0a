/*
 * Turns a services-store action into a stream of screen states. The interactor's flow for the
 * chosen service is collected in viewModelScope. Each Resource it emits is mapped onto the
 * matching ServicesStoreState and published through a StateFlow that starts at Idle.
 */
package com.dravirel.module.presentation.services.store

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.interactors.ServicesStoreInteractors

import com.dravirel.module.core.domain.Resource

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Every call to loadService cancels the earlier collection and starts another in viewModelScope,
 * so only the latest one writes to the state.
 */
class ServicesStoreViewModel(private val servicesStoreInteractors: ServicesStoreInteractors) :
    ViewModel() {

    private val mutableState = MutableStateFlow<ServicesStoreState>(ServicesStoreState.Idle)
    val state = mutableState

    private var loadJob: Job? = null

    fun loadService(action: ServicesStoreAction.ServicesStore) {
        // Cancelling first keeps an older, slower load from overwriting a newer result; on the
        // first call loadJob is null and nothing is cancelled.
        loadJob?.cancel()
        loadJob = servicesStoreInteractors.servicesStoreUseCase(action.activeService).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    mutableState.value = ServicesStoreState.Success(result)
                }

                is Resource.Loading -> {
                    // Loading keeps whichever progress bar state the use case reports, so Idle's
                    // Hidden bar is replaced as soon as the first Loading arrives.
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
