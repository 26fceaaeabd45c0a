package com.dravirel.module.pojos

/** Answer of the backend's reverse geocoding: the addresses found, best first. */
class FetchLocationResponse {
    var message: String? = null
    var data: MutableList<FetchLocationAddress> = ArrayList()

    override fun toString(): String = "FetchLocationResponse(message=$message, data=$data)"
}
