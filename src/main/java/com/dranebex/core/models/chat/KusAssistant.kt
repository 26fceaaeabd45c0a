package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

/**
 * A chat assistant (bot), shown to the customer by [publicName] and [avatarUrl].
 */
@JsonClass(generateAdapter = true)
data class KusAssistant(
    val id: String,
    val publicName: String?,
    val avatarUrl: String?,
)
