/*
 * Declares a Retrofit POST to services/store that sends a GetMarketStoreParam body and suspends
 * until a ServicesBean is returned.
 */
package com.dravirel.module.data.services.store

import com.dravirel.module.pojos.GetMarketStoreParam
import com.dravirel.module.pojos.services.ServicesBean
import retrofit2.http.Body
import retrofit2.http.POST

interface ServicesStoreApi {
    @POST("services/store")
    suspend fun loadService(
        @Body param: GetMarketStoreParam
    ): ServicesBean
}
