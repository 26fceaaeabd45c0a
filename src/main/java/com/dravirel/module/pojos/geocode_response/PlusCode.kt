package com.dravirel.module.pojos.geocode_response

import oc.a_2
import oc.c

/**
 * This is a plain class without data-class equality; both codes are optional.
 */
class PlusCode {
    @a_2
    @c("compound_code")
    var compoundCode: String? = null

    @a_2
    @c("global_code")
    var globalCode: String? = null
}
