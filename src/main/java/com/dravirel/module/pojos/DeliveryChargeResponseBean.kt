package com.dravirel.module.pojos

/** Answer of the dynamic delivery-charge call. */
data class DeliveryChargeResponseBean(
    var message: String? = null,
    var description: String? = null,
    var deliveryCharge: Double? = null,
    var distance: Double? = null,
    /** The trip's distance as shown ("4.2 km"). */
    var distanceLabel: String? = null,
    /** The trip's duration as shown ("18 min"). */
    var durationLabel: String? = null,
    /** The surge note when demand raises the price (null or empty: none). */
    var surge: String? = null,
    /** The price of the trip. */
    var deliveryPrice: Double? = null
)
