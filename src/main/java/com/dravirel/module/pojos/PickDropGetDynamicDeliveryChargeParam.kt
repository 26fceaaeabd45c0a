package com.dravirel.module.pojos

/** Body of the pick & drop delivery price call: the service, the trip type and both points. */
data class PickDropGetDynamicDeliveryChargeParam(
    var serviceUid: String?,
    var sku: String?,
    var pickupLat: Double?,
    var pickupLon: Double?,
    var deliveryLat: Double?,
    var deliveryLon: Double?,
    var roundTrip: Boolean
)
