/*
 * Turns coordinates into a FetchLocationResponse through a Retrofit GET, parameterised by address
 * format.
 */
package com.dravirel.module.data.address

import com.dravirel.module.pojos.FetchLocationResponse
import com.dravirel.module.presentation.address.create.CreateAddressEvent
import retrofit2.http.GET
import retrofit2.http.Query

interface FetchLocationApi {
    /**
     * Both query values are sent unencoded, and the list repeats latlng once per element, so
     * [12.9, 77.6] gives latlng=12.9&latlng=77.6.
     */
    @GET("places/fetch/location")
    suspend fun fetchLocation(
        @Query(value="latlng", encoded = true)  latlng: List<Double>, @Query(value="addressFormat",encoded =true) addressFormat: CreateAddressEvent.AddressFormat): FetchLocationResponse
}
