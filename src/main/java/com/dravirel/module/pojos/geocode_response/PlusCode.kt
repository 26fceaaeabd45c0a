/*
 * Holds both plus code forms of a geocode result as optional strings read from their snake_case
 * keys.
 */
package com.dravirel.module.pojos.geocode_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PlusCode {
    @Expose
    @SerializedName("compound_code")
    var compoundCode: String? = null

    @Expose
    @SerializedName("global_code")
    var globalCode: String? = null
}
