/*
 * Declares the chat events an app can observe. KusListenerManagerImpl calls the matching method on
 * every registered listener, and when one throws it logs the exception rather than passing it on.
 */
package com.dranebex.core.listeners

import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusConversationPreview
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingIndicator
import com.dranebex.core.models.chat.KusUser

/**
 * Receives chat events. Every method has an empty default, so a listener overrides only what it
 * needs. Calls arrive on a background thread.
 */
interface KusChatListener {
    fun onAgentIsTyping(conversationId: String, typingIndicator: KusTypingIndicator) {}
    fun onAgentJoined(conversationId: String, agent: KusUser) {}
    fun onAssistantEnded(conversation: KusConversation) {}
    fun onChatMessageReceived(conversationId: String, chatMessage: KusChatMessage) {}
    fun onConversationCreated(conversation: KusConversation) {}
    fun onConversationEnded(conversation: KusConversation) {}
    fun onConversationLastMessageAtChanged(conversationId: String, lastMessageAt: Long) {}
    /**
     * Both conversations of a merge arrive in one call, source first, then target.
     */
    fun onConversationMerged(source: KusConversation, target: KusConversation) {}
    fun onConversationUnended(conversation: KusConversation) {}
    /**
     * Called only with a non-null id, since the manager drops merges that come without one.
     */
    fun onCustomerMerged(customerId: String) {}
    fun onPreviewChanged(conversationId: String, preview: KusConversationPreview) {}
    fun onSatisfactionEventReceived(conversationId: String, satisfaction: KusSatisfaction) {}
    fun onUnreadCountChange(conversationId: String, unreadCount: Int) {}
}
