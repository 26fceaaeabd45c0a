package com.dranebex.core.models.chat

/**
 * Typing signal sent on a conversation's meta channel.
 */
enum class KusTypingStatus {
    USER_TYPING_STARTED,
    USER_TYPING_ENDED,
}
