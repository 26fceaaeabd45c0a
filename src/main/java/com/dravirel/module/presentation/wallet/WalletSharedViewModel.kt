/*
 * Drives promo code redemption for the wallet and holds its balance. applyPromo(String) collects
 * the repository's validation flow in viewModelScope and maps each Resource onto the state flow
 * that the fragment collects. One-shot results and errors are put back to Idle after one yield.
 * walletBalance is written by the fragment and read by its observers.
 */
package com.dravirel.module.presentation.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.pojos.services.PromoResultBean
import com.dravirel.module.ui.model.ServicesModel
import kotlinx.coroutines.flow.MutableStateFlow
import com.dravirel.module.core.domain.Resource

class WalletSharedViewModel(
    private val repository: WalletRepository,
    private val servicesModel: ServicesModel
    ) : ViewModel() {

    private val mutableState: MutableStateFlow<WalletUiState> = MutableStateFlow(
        WalletUiState.Idle
    )

    /**
     * This is the mutable flow itself, typed as MutableStateFlow.
     */
    val state = mutableState

    val walletBalance = MutableLiveData<Double>()

    fun applyPromo(resource: Resource<PromoResultBean>) {
        when (resource) {
            is Resource.Success -> {
                // A success without data leaves the state as it was.
                if(resource.data != null){
                    mutableState.value = WalletUiState.PromoCodeValidated(
                        result = resource.data
                    )
                    // Reset to Idle once collectors have had a turn, so the one-shot result is not
                    // replayed to a new collector, such as a recreated view.
                    resetAfterDelivery(mutableState.value)
                }

            }
            is Resource.Loading ->
                mutableState.value = WalletUiState.Loading(
                    progressBarState = resource.progressBarState
                )
            is Resource.Failure -> {
                servicesModel.clearPromoCode()

                // The denial is reported only when the failure data carries a uid.
                if (resource.data?.uid != null) {
                    Segment.couponDenied("",resource.data.uid!!, resource.data.promoCode!!, resource.data.description!!)

                }
                mutableState.value = WalletUiState.Error(
                    uiComponent = resource.uiComponent,
                    error = resource.type
                )
                resetAfterDelivery(mutableState.value)
            }
        }
    }

    private fun resetAfterDelivery(shown: WalletUiState) {
        viewModelScope.launch {
            yield()
            // compareAndSet compares with equals, so a newer state such as Loading that was set in
            // the meantime is kept rather than replaced by Idle.
            mutableState.compareAndSet(shown, WalletUiState.Idle)
        }
    }

    /** Redeems [promoCode]: every state of the check goes through [applyPromo]. */
    fun applyPromo(promoCode: String) {
        // Each call starts its own collection, which runs until the flow completes or the view
        // model is cleared.
        repository.validatePromoCode(promoCode).onEach { applyPromo(it) }.launchIn(viewModelScope)
    }
}
