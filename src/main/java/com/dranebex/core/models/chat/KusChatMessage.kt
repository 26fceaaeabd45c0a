package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

/**
 * One message of a conversation. [sentById] is the sending agent's user id; [sentByUser] is that
 * user once looked up (null for customer messages).
 */
@JsonClass(generateAdapter = true)
data class KusChatMessage(
    val id: String,
    val conversationId: String?,
    val body: String?,
    val direction: KusChatMessageDirection,
    val createdAt: Long,
    val sentById: String? = null,
    val attachments: List<KusChatAttachment>? = null,
    val sentByUser: KusUser? = null,
)
