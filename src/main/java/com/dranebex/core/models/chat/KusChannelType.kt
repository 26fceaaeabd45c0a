package com.dranebex.core.models.chat

/**
 * Types of the realtime channels listed in a conversation's channel info.
 */
enum class KusChannelType(val value: String) {
    CONVERSATION("conversation"),
}
