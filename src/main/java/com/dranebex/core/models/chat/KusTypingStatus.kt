package com.dranebex.core.models.chat

/**
 * Typing signal sent on a conversation's shared channel: USER_* by a support user (an agent),
 * CUSTOMER_* by the customer.
 */
enum class KusTypingStatus {
    USER_TYPING_STARTED,
    USER_TYPING_ENDED,
    CUSTOMER_TYPING_STARTED,
    CUSTOMER_TYPING_ENDED,
}
