/*
 * Lists the requests the create-address screen can make: saving an address, reverse geocoding a
 * coordinate by API or with the Android geocoder, place autocomplete and place lookup, and
 * fetching a location in SHORT or FULL format. EmptyEvent carries no data.
 */
package com.dravirel.module.presentation.address.create

import com.dravirel.module.domain.model.request.AddressSaveParam
import com.google.android.gms.maps.model.LatLng

sealed class CreateAddressEvent {
    data class SaveAddress(val address: AddressSaveParam) : CreateAddressEvent()

    data class GeoCodeLocationWithApi(val latLng: LatLng) : CreateAddressEvent()
    data class AndroidGeoCodeLocation(val latLng: LatLng) : CreateAddressEvent()

    data class  FindAutocompletePredictions(val search: String): CreateAddressEvent()

    data class FetchPlace(val placeId: String): CreateAddressEvent()
    data class FetchLocation(val latLng: LatLng, val addressFormat: AddressFormat): CreateAddressEvent()


    object EmptyEvent : CreateAddressEvent()

    enum class AddressFormat {
        SHORT, FULL
    }
}
