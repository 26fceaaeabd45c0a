package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

/**
 * A chat conversation of the current customer. [status] is "open" or "done"; [lastMessageAt] and
 * [createdAt] are epoch milliseconds.
 */
@JsonClass(generateAdapter = true)
data class KusConversation(
    val id: String,
    val name: String?,
    val status: String?,
    val createdAt: Long?,
    var lastMessageAt: Long?,
    val endedAt: Long?,
    val deleted: Boolean = false,
    val draft: Boolean = false,
    var unreadMessageCount: Int = 0,
    var users: Set<KusUser>? = null,
    val assistantId: String? = null,
    val brandId: String? = null,
) {
    /** Set from the realtime events; not part of the REST payload. */
    @Transient
    var preview: KusConversationPreview? = null

    /** Set when this conversation was merged into another one. */
    @Transient
    var mergedTo: String? = null

    @Transient
    var satisfaction: KusSatisfaction? = null

    val isConversationClosed: Boolean
        get() = status == STATUS_DONE || endedAt != null

    val isConversationDeleted: Boolean
        get() = deleted

    val isDraftConversation: Boolean
        get() = draft

    companion object {
        const val STATUS_OPEN = "open"
        const val STATUS_DONE = "done"
    }
}
