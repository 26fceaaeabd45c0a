/*
 * Retrofit call that posts the market app configuration parameters as the JSON body and returns
 * the app settings response.
 */
package com.dravirel.module.data.configuration

import com.dravirel.module.domain.model.request.MarketAppConfigParam
import com.dravirel.module.domain.model.response.MarketAppSettingResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ConfigurationApi {
    @POST("public/marketPlaceAppData")
    suspend fun getMarketAppSetting(
        @Body request: MarketAppConfigParam
    ): MarketAppSettingResponse
}
