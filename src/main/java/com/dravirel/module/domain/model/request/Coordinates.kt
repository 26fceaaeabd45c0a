/*
 * Latitude and longitude pair, where either value may be null.
 */
package com.dravirel.module.domain.model.request

data class Coordinates(
    val lat: Double?,
    val lon: Double?,
)
