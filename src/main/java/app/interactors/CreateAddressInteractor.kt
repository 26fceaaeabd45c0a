/*
 * Gathers place lookup, autocomplete predictions, address saving and location dependencies into
 * one immutable value for creating an address.
 */
package app.interactors

import com.dravirel.module.domain.address.location.LocationFlowProvider
import com.dravirel.module.domain.address.location.LocationGeoCodingUseApiUseCase
import com.dravirel.module.domain.address.location.LocationGeocoderUseCase
import com.dravirel.module.domain.address.places.FetchPlaceUseCase
import com.dravirel.module.domain.address.places.FindAutoCompletePredictionsUseCase
import com.dravirel.module.domain.address.save.SaveAddressUseCase

/**
 * Every field is a val set only through the constructor; lastLocationUseCase is typed
 * LocationFlowProvider, and the save use case type is the same one AddressInteractor holds.
 */
data class CreateAddressInteractor(
    val fetchPlaceUseCase: FetchPlaceUseCase,
    val findAutoCompletePredictionsUseCase: FindAutoCompletePredictionsUseCase,
    val saveAddressUseCase: SaveAddressUseCase,
    val lastLocationUseCase: LocationFlowProvider,
    val locationGeocoderUseCase: LocationGeocoderUseCase,
    val locationGeoCodingUseApiUseCase: LocationGeoCodingUseApiUseCase
)
