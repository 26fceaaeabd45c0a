/*
 * Represents one geocode match, combining address components, geometry, plus code and identifiers;
 * it has a no-argument constructor, so Gson keeps the property defaults when keys are absent.
 */
package com.dravirel.module.pojos.geocode_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Result {
    @Expose
    @SerializedName("address_components")
    var addressComponents: List<AddressComponent>? = null

    @Expose
    @SerializedName("geometry")
    var geometry: Geometry? = null

    @Expose
    @SerializedName("partial_match")
    var partialMatch: Boolean? = null

    @Expose
    @SerializedName("place_id")
    var placeId: String? = null

    @Expose
    @SerializedName("plus_code")
    var plusCode: PlusCode? = null

    /**
     * Defaults to empty rather than null, but an explicit JSON null still overwrites it.
     */
    @Expose
    @SerializedName("formatted_address")
    var formattedAddress: String = ""

    @Expose
    @SerializedName("types")
    var types: List<String> = emptyList()
}
