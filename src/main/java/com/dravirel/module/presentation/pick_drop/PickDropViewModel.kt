/*
 * Fetches a dynamic delivery charge and exposes it through two state flows: dataState holds the
 * latest charge, and viewState holds the loading, idle or error status. onTriggerEvent collects
 * the use case's flow in viewModelScope, and each Resource it emits passes through
 * handleDeliveryCharge, which updates one or both flows.
 */
package com.dravirel.module.presentation.pick_drop

import androidx.lifecycle.ViewModel
import com.dravirel.module.core.domain.Resource
import app.interactors.PickDropInteractors
import com.dravirel.module.pojos.DeliveryChargeResponseBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.viewModelScope

class PickDropViewModel(
    private val pickDropInteractors: PickDropInteractors
) : ViewModel() {

    private val mutableDeliveryCharge = MutableStateFlow(PickDropDataState())
    val dataState: StateFlow<PickDropDataState> = mutableDeliveryCharge

    private val mutableChargeState: MutableStateFlow<PickDropViewState> =
        MutableStateFlow(PickDropViewState.Empty)

    val viewState: StateFlow<PickDropViewState> = mutableChargeState

    /** Runs [action]; its results reach [dataState] and [viewState] through [handleDeliveryCharge]. */
    fun onTriggerEvent(action: PickDropAction) {
        // Each call starts a new collection in viewModelScope, and earlier collections keep
        // running alongside it.
        when (action) {
            is PickDropAction.GetDynamicDeliveryCharge ->
                pickDropInteractors.getDynamicDeliveryChargeUseCase.getDynamicDeliveryCharge(action.params)
                    .onEach { handleDeliveryCharge(it) }
                    .launchIn(viewModelScope)
        }
    }


    fun handleDeliveryCharge(response: Resource<*>){
        when(response){
            is Resource.Success ->{
                // The current state object is changed in place rather than replaced, so dataState
                // emits nothing here. The switch of viewState to Idle that follows is the only
                // emission on success.
                mutableDeliveryCharge.value.deliveryCharge = response.data as DeliveryChargeResponseBean?
                mutableChargeState.value = PickDropViewState.Idle
            }
            is Resource.Failure -> {
                mutableChargeState.value = PickDropViewState.Error(response.uiComponent, response.error)
            }
            is Resource.Loading -> {
                mutableChargeState.value = PickDropViewState.Loading(response.progressBarState)
            }
            else -> {}
        }
    }
}
