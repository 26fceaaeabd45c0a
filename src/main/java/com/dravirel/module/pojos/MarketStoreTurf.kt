package com.dravirel.module.pojos

import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

/** A store's delivery area: the polygon a delivery point must lie in. */
data class MarketStoreTurf(
    var id: String? = null,
    var label: String? = null,
    var turfPoly: List<LatLng>? = null
) : Serializable
