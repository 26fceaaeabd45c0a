package com.dravirel.module.presentation.checkout

/** The checkout screen being shown and the delivery parameters of its order. */
object MvpController {
    var checkout: CheckoutFragment? = null
    var deliveryParams: DeliveryParams? = null
}

/** Delivery parameters of the order being checked out. */
class DeliveryParams
