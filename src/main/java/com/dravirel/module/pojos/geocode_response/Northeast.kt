package com.dravirel.module.pojos.geocode_response

import oc.a_2
import oc.c

/**
 * Same shape as Location and Southwest, but a separate type, so values cannot be swapped between
 * them.
 */
data class Northeast(
    @a_2
    @c("lat")
    var lat: Double,

    @a_2
    @c("lng")
    var lng: Double
)
