/*
 * Holds one payment method's name, type, optional brands and configuration.
 */
package com.dravirel.module.pojos

data class PaymentMethod(
    val name: String,
    val type: String,
    val brands: List<String>? = null,
    val configuration: Map<String, String>? = null,
)
