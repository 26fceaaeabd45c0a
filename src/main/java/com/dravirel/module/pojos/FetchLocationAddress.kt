package com.dravirel.module.pojos

/** One address found for a point by the backend's geocoding. */
data class FetchLocationAddress(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var formattedAddress: String? = null,
    var unit: String? = null,
    var building: String? = null,
    var street: String? = null,
    var locality: String? = null,
    var city: String? = null,
    var postalCode: String? = null,
    var country: String? = null
)
