/*
 * Keeps a set of chat listeners and fans each event out to all of them. Every public event method
 * wraps its call in notifyAll, which walks the set and catches per listener, so one failing
 * listener only produces a log line. Add, remove and clear can run from any thread while events
 * are being delivered.
 */
package com.dranebex.core.listeners

import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusConversationPreview
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingIndicator
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.utils.log.KusLog
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Holds the registered [KusChatListener]s and hands every chat event to each of them. A listener
 * that throws is logged and does not stop the others.
 */
internal class KusListenerManagerImpl {
    /**
     * A set, so adding the same listener twice keeps one entry. Iteration reads a snapshot, so a
     * listener may add or remove listeners from inside a callback without breaking the loop, and
     * the change applies from the next event.
     */
    private val listeners = CopyOnWriteArraySet<KusChatListener>()

    fun addListener(listener: KusChatListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: KusChatListener) {
        listeners.remove(listener)
    }

    /**
     * Drops every listener at once; later events reach no one until a listener is added again.
     */
    fun removeAllListeners() {
        listeners.clear()
    }

    /**
     * Inlined into each event method; only Exception is caught, so an Error thrown by a listener
     * still ends delivery and reaches the caller.
     */
    private inline fun notifyAll(event: String, call: (KusChatListener) -> Unit) {
        listeners.forEach {
            try {
                call(it)
            } catch (e: Exception) {
                // The event name serves only to label this log line.
                KusLog.kusLogError("Chat listener failed on $event", e)
            }
        }
    }

    fun onAgentIsTyping(conversationId: String, typingIndicator: KusTypingIndicator) =
        notifyAll("onAgentIsTyping") { it.onAgentIsTyping(conversationId, typingIndicator) }

    fun onAgentJoined(conversationId: String, agent: KusUser) =
        notifyAll("onAgentJoined") { it.onAgentJoined(conversationId, agent) }

    fun onAssistantEnded(conversation: KusConversation) =
        notifyAll("onAssistantEnded") { it.onAssistantEnded(conversation) }

    fun onChatMessageReceived(conversationId: String, chatMessage: KusChatMessage) =
        notifyAll("onChatMessageReceived") { it.onChatMessageReceived(conversationId, chatMessage) }

    fun onConversationCreated(conversation: KusConversation) =
        notifyAll("onConversationCreated") { it.onConversationCreated(conversation) }

    fun onConversationEnded(conversation: KusConversation) =
        notifyAll("onConversationEnded") { it.onConversationEnded(conversation) }

    fun onConversationLastMessageAtChanged(conversationId: String, lastMessageAt: Long) =
        notifyAll("onConversationLastMessageAtChanged") {
            it.onConversationLastMessageAtChanged(conversationId, lastMessageAt)
        }

    fun onConversationMerged(source: KusConversation, target: KusConversation) =
        notifyAll("onConversationMerged") { it.onConversationMerged(source, target) }

    fun onConversationUnended(conversation: KusConversation) =
        notifyAll("onConversationUnended") { it.onConversationUnended(conversation) }

    /**
     * A merge without a new customer id is not passed on.
     */
    fun onCustomerMerged(customerId: String?) {
        // Returns before notifying, so listeners never see a null customer id.
        if (customerId == null) return
        notifyAll("onCustomerMerged") { it.onCustomerMerged(customerId) }
    }

    fun onPreviewChanged(conversationId: String, preview: KusConversationPreview) =
        notifyAll("onPreviewChanged") { it.onPreviewChanged(conversationId, preview) }

    fun onSatisfactionEventReceived(conversationId: String, satisfaction: KusSatisfaction) =
        notifyAll("onSatisfactionEventReceived") {
            it.onSatisfactionEventReceived(conversationId, satisfaction)
        }

    fun onUnreadCountChange(conversationId: String, unreadCount: Int) =
        notifyAll("onUnreadCountChange") { it.onUnreadCountChange(conversationId, unreadCount) }
}
