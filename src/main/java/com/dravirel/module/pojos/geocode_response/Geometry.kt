package com.dravirel.module.pojos.geocode_response

import oc.a_2
import oc.c

/**
 * location is required and has no default, unlike locationType and viewport.
 */
data class Geometry(

    @a_2
    @c("location")
    var location: Location,

    @a_2
    @c("location_type")
    var locationType: String? = null,

    @a_2
    @c("viewport")
    var viewport: Viewport? = null
)
