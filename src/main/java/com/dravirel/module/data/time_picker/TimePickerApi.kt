/*
 * Declares two Retrofit calls: a POST for one store's schedule, and a GET keyed by dates and
 * location.
 */
package com.dravirel.module.data.time_picker

import com.dravirel.module.domain.model.request.TimePickerRequest
import com.dravirel.module.pojos.ResponseBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TimePickerApi {
    /**
     * The id fills the {id} path segment, and the request travels as the body.
     */
    @POST("store/schedules/{id}")
    suspend fun getSchedule(
        @Path("id") id: String,
        @Body request: TimePickerRequest
    ): ResponseBean

    /**
     * All five arguments become query parameters, and the response body is decoded as a list of
     * Long values.
     */
    @GET("orders/check/dailyLimit")
    suspend fun getClosedDays(
        @Query("start") start: String,
        @Query("end") end: String,
        @Query("store") store: String,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double
    ): List<Long>

}
