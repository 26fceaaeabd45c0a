/*
 * Retrofit declaration of the onboarding endpoint, which POSTs a MarketAppConfigParam as the JSON
 * body and decodes an OnBoardingResponse.
 */
package com.dravirel.module.data.onboarding

import com.dravirel.module.domain.model.request.MarketAppConfigParam
import com.dravirel.module.pojos.response.OnBoardingResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface OnBoardingApi {

    @POST("public/onBoarding")
    suspend fun getOnboarding(@Body request: MarketAppConfigParam): OnBoardingResponse
}
