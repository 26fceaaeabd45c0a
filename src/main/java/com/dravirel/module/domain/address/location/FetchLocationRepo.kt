package com.dravirel.module.domain.address.location

import com.dravirel.module.pojos.FetchLocationResponse
import com.dravirel.module.presentation.address.create.CreateAddressEvent

/**
 * Reverse geocoding through the app's own backend: the address at a point, in a given format.
 */
interface FetchLocationRepo {
    /** [latlng] holds latitude then longitude. */
    suspend fun fetchLocation(
        latlng: List<Double>,
        addressFormat: CreateAddressEvent.AddressFormat
    ): FetchLocationResponse
}
