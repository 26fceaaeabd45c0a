package com.dravirel.module.pojos.services

import java.io.Serializable

/** A card stored for the user at a payment gateway (masked number and token). */
data class CreditCardBean(
    var uid: String? = null,
    var name: String? = null,
    var cardNumber: String? = null,
    var cardToken: String? = null,
    var gatewayName: String? = null,
    var cardType: String? = null
) : Serializable
