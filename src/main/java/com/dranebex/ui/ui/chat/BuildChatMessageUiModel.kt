/*
 * Decides whether a split chat message shows its timestamp and delivery status by comparing it
 * with the item after it, then converts the message with asUIModel using those two flags.
 */
package com.dranebex.ui.ui.chat

import com.dranebex.core.models.chat.KusChatMessageDirection
import com.dranebex.ui.model.KusSplitChatMessage
import com.dranebex.ui.model.KusUiChatMessageType
import com.dranebex.ui.model.asUIModel

internal fun buildChatMessageUiModel(
    nextMessage: Any?,
    currentMessage: KusSplitChatMessage
): KusBaseChatMessage {
    // With no following item, only agent messages show delivery status; a following item that is
    // not a KusSplitChatMessage leaves both defaults unchanged.
    var showDeliveryStatus = nextMessage == null
        && currentMessage.direction == KusChatMessageDirection.AGENT
    var showTimestamp = true
    if (nextMessage != null && nextMessage is KusSplitChatMessage) {
        // Example: next at 1,000,000 ms and current at 800,000 ms gives 200,000 ms, under five
        // minutes, so the timestamp is hidden unless the current message is an attachment.
        val timeDiff = nextMessage.createdAt - currentMessage.createdAt
        // Five minutes in milliseconds
        showTimestamp =
            timeDiff >= 300000L
                || currentMessage.type == KusUiChatMessageType.ATTACHMENT
        // Delivery status shows only on an agent message whose next message has the other
        // direction.
        showDeliveryStatus = nextMessage.direction != currentMessage.direction
            && currentMessage.direction == KusChatMessageDirection.AGENT
    }
    return currentMessage.asUIModel(
        showTimestamp,
        showDeliveryStatus
    )
}
