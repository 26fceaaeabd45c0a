package com.dranebex.ui.model

import com.dranebex.core.models.chat.KusChatAttachment
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusChatMessageDirection
import com.dranebex.core.models.chat.KusUser
import com.dranebex.ui.ui.chat.KusBaseChatMessage

/**
 * How one part of a message is shown.
 */
enum class KusUiChatMessageType {
    TEXT,
    IMAGE_LINK,
    ATTACHMENT,
}

/**
 * One shown part of a chat message: its text, or one of its attachments. A message with text and
 * two attachments gives three parts.
 */
data class KusSplitChatMessage(
    val id: String,
    val messageId: String,
    val conversationId: String?,
    val type: KusUiChatMessageType,
    val direction: KusChatMessageDirection,
    val createdAt: Long,
    val body: String?,
    val attachment: KusChatAttachment?,
    val sentByUser: KusUser?,
)

private val IMAGE_LINK = Regex("^https?://\\S+\\.(png|jpe?g|gif|webp)(\\?\\S*)?$", RegexOption.IGNORE_CASE)

/**
 * Splits a message into its shown parts: the text first (an image link when the text is just an
 * image address), then each attachment.
 */
fun KusChatMessage.split(): List<KusSplitChatMessage> {
    val parts = mutableListOf<KusSplitChatMessage>()
    val text = body?.trim()
    if (!text.isNullOrEmpty()) {
        val type = if (IMAGE_LINK.matches(text)) KusUiChatMessageType.IMAGE_LINK else KusUiChatMessageType.TEXT
        parts.add(KusSplitChatMessage("$id-text", id, conversationId, type, direction, createdAt, text, null, sentByUser))
    }
    attachments?.forEach {
        parts.add(
            KusSplitChatMessage("$id-${it.id}", id, conversationId, KusUiChatMessageType.ATTACHMENT, direction,
                createdAt, body, it, sentByUser)
        )
    }
    return parts
}

fun KusSplitChatMessage.asUIModel(showTimestamp: Boolean, showDeliveryStatus: Boolean): KusBaseChatMessage =
    KusBaseChatMessage(this, showTimestamp, showDeliveryStatus)
