package com.dravirel.module.pojos

/** Answer of the dynamic delivery-charge call. */
data class DeliveryChargeResponseBean(
    var message: String? = null,
    var description: String? = null,
    var deliveryCharge: Double? = null,
    var distance: Double? = null
)
