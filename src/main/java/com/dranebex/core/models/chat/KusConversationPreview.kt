package com.dranebex.core.models.chat

/**
 * What a conversation list shows for the latest message.
 */
sealed class KusConversationPreview

/**
 * The text of the latest message.
 */
data class TextPreview(val text: String) : KusConversationPreview()

/**
 * The latest message carried an attachment, sent in [direction].
 */
data class AttachmentPreview(val direction: KusChatMessageDirection) : KusConversationPreview()
