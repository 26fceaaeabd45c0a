/*
 * Holds the lat and lng of the northeast point from those keys.
 */
package com.dravirel.module.pojos.geocode_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Primitive doubles, so an absent key leaves 0.0.
 */
data class Northeast(
    @Expose
    @SerializedName("lat")
    var lat: Double,

    @Expose
    @SerializedName("lng")
    var lng: Double
)
