package com.dranebex.core.models

import com.squareup.moshi.JsonClass

/**
 * The customer identified by a login JWT, with the verified tracking token issued for it.
 */
@JsonClass(generateAdapter = true)
data class KusIdentifiedCustomer(
    val customerId: String?,
    val token: String?,
    val externalId: String? = null,
    val email: String? = null,
    val verified: Boolean = true,
)
