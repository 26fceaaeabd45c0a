/*
 * Lists every state the create-address screen can report, as a sealed class, so a when over it can
 * be exhaustive. Payload states carry geocoding results, fetched location addresses, an error
 * dialog with its type, a progress bar state, or an Android geocode result. The remaining states
 * are singleton objects with no data.
 */
package com.dravirel.module.presentation.address.create

import android.location.Address
import app.dialog.DialogState
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.domain.model.GeoCodingDomainModel
import com.dravirel.module.pojos.FetchLocationAddress
import com.google.android.gms.maps.model.LatLng
import com.dravirel.module.core.domain.ProgressBarState

sealed class CreateAddressUiState {
    data class LocationGeoCodingApiState(
        val data: GeoCodingDomainModel
    ): CreateAddressUiState()

    data class ErrorState(
        val uiComponent: DialogState,
        val type: ErrorType
    ) : CreateAddressUiState()

    data class FetchLocationUiState(
        val data: List<FetchLocationAddress>
    ): CreateAddressUiState()

    /**
     * With no argument, LoadingState carries ProgressBarState.Hidden, so LoadingState() alone does
     * not show a progress bar.
     */
    data class LoadingState(val progressBarState: ProgressBarState= ProgressBarState.Hidden): CreateAddressUiState()

    object IdleState: CreateAddressUiState()

    object InitialState: CreateAddressUiState()

    object DismissedState: CreateAddressUiState()

    object ClearedState: CreateAddressUiState()

    object CompletedState: CreateAddressUiState()

    object SuccessState: CreateAddressUiState()

    /**
     * Address here is android.location.Address, not the domain Address used in
     * CreateAddressDataState. The pair may be null while latLng is always present.
     */
    data class AndroidGeoCodeLocationUiState(
        val latLng: LatLng,
        val addressPair: Pair<Address,String>?
    ): CreateAddressUiState()
}
