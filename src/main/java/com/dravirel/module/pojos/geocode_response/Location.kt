/*
 * Pairs latitude and longitude read from the lat and lng keys.
 */
package com.dravirel.module.pojos.geocode_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Doubles are primitives, so a missing key leaves 0.0.
 */
data class Location(

    @Expose
    @SerializedName("lat")
    var lat: Double,

    @Expose
    @SerializedName("lng")
    var lng: Double
)
