/*
 * Wraps the list of PaymentMethod entries delivered as one response.
 */
package com.dravirel.module.pojos

data class PaymentMethodsResponse(
    val paymentMethods: List<PaymentMethod>,
)
