/*
 * Location request data pairing coordinates with optional city, state and country.
 */
package com.dravirel.module.pojos.request

data class Locality(
    val coordinates: Coord = Coord(),
    val city: String? = "",
    val state: String? = "",
    val country: String? = ""
)
