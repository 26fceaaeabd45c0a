package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

/**
 * Published on a conversation's meta channel when the customer has read it up to [readAt].
 */
@JsonClass(generateAdapter = true)
data class KusReadReceipt(
    val readAt: Long = System.currentTimeMillis(),
)
