/*
 * Gson-mapped geocode viewport holding optional northeast and southwest corner objects, each null
 * until set.
 */
package com.dravirel.module.pojos.geocode_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Viewport {
    @Expose
    @SerializedName("northeast")
    var northeast: Northeast? = null

    @Expose
    @SerializedName("southwest")
    var southwest: Southwest? = null
}
