package com.dravirel.module.pojos.services

/** The payment gateway and stored card (or option) used to pay an order. */
data class PaymentParam(var gatewayName: String?, var uid: String?)
