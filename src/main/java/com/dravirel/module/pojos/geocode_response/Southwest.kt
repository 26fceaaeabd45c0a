package com.dravirel.module.pojos.geocode_response

import oc.a_2
import oc.c

/**
 * Same fields as Northeast; equality compares lat and lng by value.
 */
data class Southwest(

    @a_2
    @c("lat")
    var lat: Double,

    @a_2
    @c("lng")
    var lng: Double
)
