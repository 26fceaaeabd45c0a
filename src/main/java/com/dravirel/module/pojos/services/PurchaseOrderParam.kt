package com.dravirel.module.pojos.services

import order.params.OrderDocumentsParam
import java.io.Serializable

/**
 * Body of `placeOrder`: the store, the amounts the checkout showed, how it is paid, where it is
 * picked up and delivered, when, and the user's notes and documents.
 */
class PurchaseOrderParam : Serializable {
    var orderUid: String? = null
    var storeId: String? = null
    var serviceUid: String? = null
    var serviceName: String? = null
    var email: String? = null
    var currencySymbol: String? = null
    var hasPricing: Boolean = false

    // amounts
    var subTotal: Double? = null
    var total: Double? = null
    var discountAmount: Double? = null
    var cashCollection: Double? = null
    var deductionFromWallet: Double? = null
    var tips: Double = 0.0
    var deliveryVat: Double? = null
    var deliveryCharge: Double? = null
    var minimumChargeFee: Double? = null
    var itemsVatAmount: Double? = null
    var totalVatAmount: Double? = null

    // promotion
    var promoCode: String? = null
    var discountType: String? = null
    var discountValue: Double? = null

    // payment
    var nonce: String? = null
    var paymentOptionUid: String? = null
    var paymentParam: PaymentParam? = null
    var creditCardParam: CreditCardParam? = null
    var creditCardPaymentMissing: Boolean = false

    // route and time
    var hasDelivery: Boolean = false
    var pickup: Boolean = false
    var deliveryDistanceKm: Double? = null
    var pickupDravirel: String? = null
    var pickupLat: Double? = null
    var pickupLon: Double? = null
    var pickupTempName: String? = null
    var pickupTempNumber: String? = null
    var deliveryDravirel: String? = null
    var deliveryLat: Double? = null
    var deliveryLon: Double? = null
    var deliveryTempName: String? = null
    var deliveryDate: String? = null
    var deliveryDateDisplay: String? = null
    /** Promised time in minutes. */
    var promiseTime: Int? = null

    // notes
    var notes: String? = null
    var predefinedNotes: List<String>? = null
    var orderDocumentsParam: OrderDocumentsParam? = null
}
