/*
 * Turns profile events into one observable ProfileState. Each event starts a use-case flow that
 * runs in viewModelScope, and the flow's Resource emissions are written to mutableState, which
 * uiState exposes read-only. Promo validation maps Loading, Success and Failure to states. The
 * reset path ignores Loading.
 */
package com.dravirel.module.presentation.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.pojos.services.PromoResultBean
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.core.domain.Resource
import app.interactors.ProfileInteractors
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ProfileViewModel(
    private val profileInteractors: ProfileInteractors,
    private val servicesModel: ServicesModel,
) : ViewModel() {
    /**
     * Starts as IdleState. Every running flow writes here, so whichever emits last sets the
     * visible state.
     */
    private val mutableState = MutableStateFlow<ProfileState>(ProfileState.IdleState)
    val uiState: StateFlow<ProfileState> = mutableState

    fun onEvent(event: ProfileEvent) {
        // Each call launches a new collection, and repeated events are not deduplicated, so
        // several flows can run at once.
        if (event is ProfileEvent.ResetPromoCode) {
            profileInteractors.getProfileUseCase.execute()
                .onEach { stateTransaction ->
                    when (stateTransaction) {
                        is Resource.Success -> {
                            // The Success payload is discarded. Any other non-failure emission
                            // leaves the state unchanged through the else branch.
                            mutableState.value = ProfileState.EmptyState
                        }
                        is Resource.Failure -> mutableState.value =
                            ProfileState.ErrorState(stateTransaction.uiComponent, stateTransaction.error)
                        else -> Unit
                    }
                }.launchIn(viewModelScope)
        }
        else if (event is ProfileEvent.ValidatePromoCode) {
            profileInteractors.validatePromoCodeUseCase.execute(event.promoCode)
                .onEach { stateTransaction ->
                    when (stateTransaction) {
                        is Resource.Success -> {
                            (stateTransaction.data as PromoResultBean?)?.let {
                                // A Success whose data is null or absent leaves the state as it
                                // was.
                                mutableState.value = ProfileState.PromoCodeValidated(it)
                            }
                        }
                        is Resource.Loading -> mutableState.value = ProfileState.LoadingState(stateTransaction.progressBarState)
                        is Resource.Failure -> {
                            // Any failure drops the promo code held by servicesModel, even when
                            // the coupon is not reported below.
                            servicesModel.clearPromoCode()
                            val promoResult = stateTransaction.data as PromoResultBean?
                            // Report the rejected coupon only when the result identifies it
                            if (promoResult?.uid != null) {
                                promoResult.apply {
                                    // The uid!! cannot throw because the enclosing check already
                                    // confirmed uid is non-null.
                                    Segment.couponDenied(
                                        "",
                                        uid!!,
                                        promoCode,
                                        description
                                    )
                                }
                            }
                            // The error state is set whether or not the denial was reported.
                            mutableState.value =
                                ProfileState.ErrorState(stateTransaction.uiComponent, stateTransaction.error)
                        }
                    }
                }.launchIn(viewModelScope)
        }
    }
}
