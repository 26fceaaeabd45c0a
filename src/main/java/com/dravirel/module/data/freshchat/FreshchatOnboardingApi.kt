/*
 * Retrofit interface that posts a FreshchatParam body to the freshchat endpoint and returns a
 * ResponseBean.
 */
package com.dravirel.module.data.freshchat

import com.dravirel.module.pojos.FreshchatParam
import com.dravirel.module.pojos.ResponseBean
import retrofit2.http.Body
import retrofit2.http.POST

interface FreshchatOnboardingApi {
    @POST("freshchat")
    suspend fun freshchatOnboarding(@Body param: FreshchatParam): ResponseBean
}
