/*
 * Non-nullable latitude and longitude, unlike the nullable Coordinates type.
 */
package com.dravirel.module.domain.model.request

data class GetAddressParams(
    val lat: Double,
    val lon: Double
)
