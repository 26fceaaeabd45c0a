package com.dravirel.module.pojos

import com.google.android.gms.maps.model.LatLng
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/** A store's delivery area: the polygon a delivery point must lie in. */
data class MarketStoreTurf(
    var id: String? = null,
    var label: String? = null,
    var turfPoly: List<LatLng>? = null
) : Serializable {

    // LatLng is not Serializable: the polygon is written as latitude, longitude pairs.
    private fun writeObject(out: ObjectOutputStream) {
        out.writeObject(id)
        out.writeObject(label)
        out.writeObject(turfPoly?.map { doubleArrayOf(it.latitude, it.longitude) })
    }

    private fun readObject(input: ObjectInputStream) {
        id = input.readObject() as String?
        label = input.readObject() as String?
        @Suppress("UNCHECKED_CAST")
        turfPoly = (input.readObject() as List<DoubleArray>?)?.map { LatLng(it[0], it[1]) }
    }
}
