package com.dranebex.core.models.chat

/**
 * Someone on the support side started or stopped typing in [conversationId]. [user] is null when
 * the typing user could not be looked up.
 */
data class KusTypingIndicator(
    val conversationId: String,
    val userId: String,
    val user: KusUser?,
    val status: KusTypingStatus,
)
