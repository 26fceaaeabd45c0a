package com.dranebex.core.models.pubnub

/**
 * Names of the events carried on the conversation channels (the "name" of each event).
 */
object KusPubnubMessageEventType {
    const val USER_MESSAGE_RECEIVED = "user.message.received"
    const val AGENT_MESSAGE_RECEIVED = "agent.message.received"
    const val CSAT = "conversation.satisfaction"
    const val CONVERSATION_ENDED = "conversation.ended"
    const val SESSION_UPDATE = "session.update"
    const val CONVERSATION_MERGED = "conversation.merged"
    const val ASSISTANT_ENDED = "assistant.ended"
}
