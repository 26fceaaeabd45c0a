package com.dravirel.module.pojos.geocode_response

import oc.a_2
import oc.c

/**
 * lat and lng are non-null Doubles with no default, so both must be supplied.
 */
data class Location(

    @a_2
    @c("lat")
    var lat: Double,

    @a_2
    @c("lng")
    var lng: Double
)
