/*
 * Declares the Retrofit POST that sends an address to save and returns the server's
 * AddressResponse.
 */
package com.dravirel.module.data.address

import com.dravirel.module.domain.model.request.AddressSaveParam
import com.dravirel.module.pojos.AddressResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface SaveAddressApi {

    @POST("saveAddress")
    suspend fun saveAddress( @Body address: AddressSaveParam):AddressResponse
}
