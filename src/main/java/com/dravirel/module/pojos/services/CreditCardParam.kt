package com.dravirel.module.pojos.services

import java.io.Serializable

/** A card to save or pay with: either its details (number, expiry, cvv) or a stored token. */
data class CreditCardParam(
    var uid: String? = null,
    var email: String? = null,
    @set:JvmName("assignPaymentGateway")
    var paymentGateway: String? = null,
    var cardToken: String? = null
) : Serializable {
    var name: String? = null
    var cardNumber: String? = null
    var cvv: String? = null
    var expiryMonth: Int? = null
    var expiryYear: Int? = null
    var hash: String? = null

    /** Java-style setter that Kotlin callers also use. */
    fun setPaymentGateway(gateway: String?) {
        paymentGateway = gateway
    }
}
