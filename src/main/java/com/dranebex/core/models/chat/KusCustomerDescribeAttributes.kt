package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

/**
 * Contact details and custom attributes written onto the current customer.
 */
@JsonClass(generateAdapter = true)
data class KusCustomerDescribeAttributes(
    val emails: List<KusEmail>? = null,
    val phones: List<KusPhone>? = null,
    val customAttributes: Map<String, Any?>? = null,
)
