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
) : Serializable {
    /** Expiry of the card, when the gateway reports it. */
    var expiryMonth: Int? = null
    var expiryYear: Int? = null

    /** The expiry as "MM/YY" (e.g. "03/27"), or null when it is not known. */
    fun getExpiryDateText(): String? {
        val month = expiryMonth ?: return null
        val year = expiryYear ?: return null
        return String.format(java.util.Locale.ENGLISH, "%02d/%02d", month, year % 100)
    }
}
