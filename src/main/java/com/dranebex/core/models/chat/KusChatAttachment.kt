package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

/**
 * A file sent with a chat message; [link] is where it can be downloaded.
 */
@JsonClass(generateAdapter = true)
data class KusChatAttachment(
    val id: String,
    val name: String?,
    val contentType: String?,
    val contentLength: Long?,
    val link: String?,
)
