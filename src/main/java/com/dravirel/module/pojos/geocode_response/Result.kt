package com.dravirel.module.pojos.geocode_response

import oc.a_2
import oc.c

/**
 * This is a plain class, so two results with equal fields are still unequal.
 */
class Result {
    @a_2
    @c("address_components")
    var addressComponents: List<AddressComponent>? = null

    @a_2
    @c("geometry")
    var geometry: Geometry? = null

    @a_2
    @c("partial_match")
    var partialMatch: Boolean? = null

    @a_2
    @c("place_id")
    var placeId: String? = null

    @a_2
    @c("plus_code")
    var plusCode: PlusCode? = null

    /**
     * Non-null with an empty default, unlike the nullable fields above.
     */
    @a_2
    @c("formatted_address")
    var formattedAddress: String = ""

    @a_2
    @c("types")
    var types: List<String> = emptyList()
}
