package com.dravirel.module.domain.model

import com.google.android.gms.maps.model.LatLng

/**
 * What reverse geocoding found at a position, split into the parts the address form shows.
 * [address] is the one-line label built from the parts (null until built).
 */
data class GeoCodingDomainModel(
    var address: String? = null,
    var building: String? = null,
    var subLocality: String? = null,
    var street: String? = null,
    var locality: String? = null,
    var areaName: String? = null,
    var country: String? = null,
    var postalCode: String? = null,
    var unit: String? = null,
    var notes: String? = null,
    /** The position that was geocoded. */
    var location: LatLng? = null
)
