package com.dranebex.ui.model

import com.dranebex.core.models.chat.AttachmentPreview
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.models.chat.TextPreview

/**
 * A row of the chat history: who is shown for the conversation and its latest message.
 */
data class KusUIConversation(
    val id: String,
    val title: String?,
    val imageUrl: String?,
    val previewText: String?,
    val hasAttachmentPreview: Boolean,
    val lastMessageAt: Long?,
    val unreadCount: Int,
    val isClosed: Boolean,
)

/**
 * [user] is the agent, assistant or team shown for the conversation.
 */
fun KusConversation.toUIConversation(user: KusUser): KusUIConversation {
    val currentPreview = preview
    return KusUIConversation(
        id = id,
        title = user.displayName ?: user.name ?: user.teamName,
        imageUrl = user.imageUrl ?: user.teamIconUrl,
        previewText = (currentPreview as? TextPreview)?.text,
        hasAttachmentPreview = currentPreview is AttachmentPreview,
        lastMessageAt = lastMessageAt ?: createdAt,
        unreadCount = unreadMessageCount,
        isClosed = isConversationClosed,
    )
}
