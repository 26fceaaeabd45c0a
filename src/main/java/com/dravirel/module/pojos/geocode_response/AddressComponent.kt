/*
 * Maps one address component object from the geocode JSON, binding each property to the snake_case
 * key named in its SerializedName annotation.
 */
package com.dravirel.module.pojos.geocode_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddressComponent {
    @Expose
    @SerializedName("long_name")
    var longName: String? = null

    @Expose
    @SerializedName("short_name")
    var shortName: String? = null

    /**
     * A component can carry several type labels; null when the key is absent.
     */
    @Expose
    @SerializedName("types")
    var types: List<String>? = null
}
