package com.dravirel.module.pojos.services

import java.io.Serializable

/**
 * A validated promo code (or a stored card returned by the same kind of call): [uid] and
 * [promoCode] identify it, [message] is "valid"/"invalid" with [description] explaining.
 */
data class PromoResultBean(
    var uid: String? = null,
    var promoCode: String? = null,
    var message: String? = null,
    var description: String? = null,
    var serviceUid: String? = null,
    var discountType: String? = null,
    var discountValue: Double? = null,
    var appliedOn: PromocodeApplication? = null,
    var cardNumber: String? = null,
    var cardToken: String? = null,
    var paymentGateway: String? = null
) : Serializable {
    /** A promo code that stays applied across orders (dropped when the user picks another address). */
    var isPermanent: Boolean = false
}
