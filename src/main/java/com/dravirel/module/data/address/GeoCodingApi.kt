/*
 * Declares the Retrofit call for reverse geocoding, which takes coordinates and returns a parsed
 * GeoCodeResponse.
 */
package com.dravirel.module.data.address

import com.dravirel.module.pojos.geocode_response.GeoCodeResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Google geocoding on the maps host (AppComponentImpl provider 27).
 */
interface GeoCodingApi {
    /**
     * Retrofit drops the language parameter when it is null, and sensor is sent as true or false.
     */
    @GET("maps/api/geocode/json")
    suspend fun geocode(
        @Query("key") key: String,
        @Query("latlng") latLng: String,
        @Query("sensor") sensor: Boolean,
        @Query("language") language: String?
    ): GeoCodeResponse


}
