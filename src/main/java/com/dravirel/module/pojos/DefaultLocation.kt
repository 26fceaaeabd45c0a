package com.dravirel.module.pojos

/** A default location of the market, offered to users without an address. */
data class DefaultLocation(var label: String? = null, var lat: Double = 0.0, var lon: Double = 0.0, var country: String? = null)
