/*
 * Retrofit interface for order feedback, where one POST submits a RateOrderParam body and one GET
 * fetches feedback for a uid.
 */
package com.dravirel.module.data.feedback

import com.dravirel.module.pojos.FeedbackDto
import com.dravirel.module.pojos.RateOrderParam
import com.dravirel.module.pojos.ResponseBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface OrderFeedbackApi {
    @POST("rateOrder")
    suspend fun rateOrder(@Body param: RateOrderParam): ResponseBean

    /**
     * The uid is placed into the URL path.
     */
    @GET("getOrderFeedback/{uid}")
    suspend fun getOrderFeedback(@Path("uid") uid: String): FeedbackDto
}
