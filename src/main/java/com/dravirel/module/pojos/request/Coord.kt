/*
 * Latitude/longitude pair built empty, from nullable values, or from a "lat,lon" string, and
 * printed back in that same comma form.
 */
package com.dravirel.module.pojos.request

class Coord {
    var lat : Double = 34.0
    var lon : Double = 34.0
    constructor()

    constructor(lat : Double? , lon : Double?) {
        lat?.let { this.lat = it }
        lon?.let { this.lon = it }
    }

    /**
     * Expects at least two comma-separated numeric parts; extra parts are ignored.
     */
    constructor(coord :String) {
        val latLon = coord.split(",")
        lat = latLon.first().toDouble()
        lon = latLon[1].toDouble()
    }

    override fun toString(): String {
        return if(this.isEmpty())
            ""
        else
            "$lat,$lon"
    }

    /**
     * True when either axis is exactly 0.0, which makes toString return "".
     */
    fun isEmpty() : Boolean {
        return this.lat == 0.0 || this.lon == 0.0
    }
}
