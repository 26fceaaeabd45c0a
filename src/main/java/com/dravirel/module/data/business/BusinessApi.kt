/*
 * Retrofit call that fetches business information for a user id placed into the request path.
 */
package com.dravirel.module.data.business

import com.dravirel.module.pojos.OnBusinessInformationResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface BusinessApi {
    @GET("businessInfo/{uid}")
    suspend fun getBusinessInfo(@Path("uid") uid: String): OnBusinessInformationResponse
}
