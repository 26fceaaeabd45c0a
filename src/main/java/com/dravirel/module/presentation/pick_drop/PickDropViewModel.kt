package com.dravirel.module.presentation.pick_drop

import androidx.lifecycle.ViewModel
import com.dravirel.module.core.domain.Resource
import app.interactors.PickDropInteractors
import com.dravirel.module.pojos.DeliveryChargeResponseBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PickDropViewModel(
    private val pickDropInteractors: PickDropInteractors
) : ViewModel() {

    private val mutableDeliveryCharge = MutableStateFlow(PickDropDataState())
    val deliveryCharge: StateFlow<PickDropDataState> = mutableDeliveryCharge

    private val mutableChargeState: MutableStateFlow<PickDropViewState> =
        MutableStateFlow(PickDropViewState.Empty)

    val chargeState: StateFlow<PickDropViewState> = mutableChargeState


    /**
     * Maps a Resource onto the view state. Any other Resource subtype leaves both flows untouched.
     */
    fun handleDeliveryCharge(response: Resource<*>){
        when(response){
            is Resource.Success ->{
                // This changes the current state object in place, so deliveryCharge does not emit.
                // Observers learn of the new bean only through chargeState becoming Idle.
                mutableDeliveryCharge.value.deliveryChargeResponseBean = response.data as DeliveryChargeResponseBean?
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
