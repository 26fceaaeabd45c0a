/*
 * Retrofit interface that posts an AddToNotifyParam body to addToNotifyProducts and returns the
 * numeric response.
 */
package com.dravirel.module.data.noitfy_me

import com.dravirel.module.domain.model.request.AddToNotifyParam
import retrofit2.http.Body
import retrofit2.http.POST

interface NotifyMeApi {
    @POST("addToNotifyProducts")
    suspend fun addToNotifyProducts(@Body addToNotifyParam: AddToNotifyParam): Number
}
