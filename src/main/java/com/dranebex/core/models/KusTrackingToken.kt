package com.dranebex.core.models

import com.squareup.moshi.JsonClass

/**
 * The customer's tracking token. [verified] is true once the customer logged in with a JWT; then
 * [externalId] and [email] name that customer.
 */
@JsonClass(generateAdapter = true)
data class KusTrackingToken(
    val token: String?,
    val customerId: String?,
    val trackingId: String? = null,
    val verified: Boolean = false,
    val externalId: String? = null,
    val email: String? = null,
)
