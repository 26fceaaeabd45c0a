package com.dravirel.module.pojos.geocode_response

import oc.a_2
import oc.c

/**
 * Both corners are nullable and stay null when the payload omits them.
 */
class Viewport {
    @a_2
    @c("northeast")
    var northeast: Northeast? = null

    @a_2
    @c("southwest")
    var southwest: Southwest? = null
}
