package com.dranebex.ui.ui.chat

import com.dranebex.ui.model.KusSplitChatMessage

/**
 * A chat row: one message part, and whether its time and delivery status are shown under it.
 */
data class KusBaseChatMessage(
    val message: KusSplitChatMessage,
    val showTimestamp: Boolean,
    val showDeliveryStatus: Boolean,
)
