/*
 * Declares the Retrofit endpoint that posts an address-deletion request body and returns the
 * server's generic response.
 */
package com.dravirel.module.data.address

import com.dravirel.module.domain.model.request.AddressDeleteParam
import com.dravirel.module.pojos.ResponseBean
import retrofit2.http.Body
import retrofit2.http.POST

interface DeleteAddressApi {

    @POST("deleteAddress/")
    suspend fun deleteAddress(@Body request: AddressDeleteParam): ResponseBean
}
