/*
 * Top level of the geocode reply: result list and status string, both defaulting to null.
 */
package com.dravirel.module.pojos.geocode_response

data class GeoCodeResponse(
    var results: List<Result>? = null,
    var status: String? = null
)
