/*
 * Groups amount, currency, client key, sandbox flag and shopper reference with the payment methods
 * response.
 */
package com.dravirel.module.pojos

data class AdyenPendingResponse(
    val amount: Int,
    val currency: String,
    val clientKey: String,
    val useSandbox: Boolean,
    val shopperReference: String,
    val paymentMethodsResponse: PaymentMethodsResponse
)
