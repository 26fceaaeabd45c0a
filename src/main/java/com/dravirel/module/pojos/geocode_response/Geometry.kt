/*
 * Holds a result's point location plus an optional location type and viewport, read from their
 * JSON keys.
 */
package com.dravirel.module.pojos.geocode_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Because location has no default, Gson builds this without running the constructor.
 */
data class Geometry(

    @Expose
    @SerializedName("location")
    var location: Location,

    @Expose
    @SerializedName("location_type")
    var locationType: String? = null,

    @Expose
    @SerializedName("viewport")
    var viewport: Viewport? = null
)
