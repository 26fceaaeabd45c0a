/*
 * Pairs an untyped payment method with a flag for native redirect support.
 */
package com.dravirel.module.pojos

data class AdyenPaymentMethodDetails(
    val supportNativeRedirect: Boolean,
    val paymentMethod: Any
)
