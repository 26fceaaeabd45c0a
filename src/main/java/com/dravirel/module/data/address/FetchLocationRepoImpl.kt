/*
 * Implements FetchLocationRepo by passing coordinates and address format unchanged to
 * FetchLocationApi, running the call on Dispatchers.IO.
 */
package com.dravirel.module.data.address

import com.dravirel.module.domain.address.location.FetchLocationRepo
import com.dravirel.module.pojos.FetchLocationResponse
import com.dravirel.module.presentation.address.create.CreateAddressEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchLocationRepoImpl(private val api : FetchLocationApi) : FetchLocationRepo {
    override suspend fun fetchLocation(
        latlng: List<Double>,
        addressFormat: CreateAddressEvent.AddressFormat
    ): FetchLocationResponse = withContext(Dispatchers.IO){
        // Exceptions from the request are not caught here and reach the suspended caller.
        api.fetchLocation(latlng,addressFormat)
    }
}
