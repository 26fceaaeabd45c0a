package com.dravirel.module.pojos.services

import java.io.Serializable

/** Pickup and delivery positions from which the delivery charge is calculated. */
data class DynamicDeliveryParam(
    var pickupLat: Double?,
    var pickupLon: Double?,
    var deliveryLat: Double?,
    var deliveryLon: Double?,
    var isRoundTrip: Boolean?
) : Serializable
