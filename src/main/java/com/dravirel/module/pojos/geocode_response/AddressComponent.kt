package com.dravirel.module.pojos.geocode_response

import oc.a_2
import oc.c

/**
 * This is a plain class, so equality is by identity, not by field values.
 */
class AddressComponent {
    @a_2
    @c("long_name")
    var longName: String? = null

    @a_2
    @c("short_name")
    var shortName: String? = null

    @a_2
    @c("types")
    var types: List<String>? = null
}
