/*
 * Routes chat events from the KusChatListener callbacks into the UI conversation and chat message
 * repositories, and shows notifications in some cases. Most callbacks launch a coroutine on a
 * shared scope backed by Dispatchers.Default and a SupervisorJob, so repository work runs off the
 * caller's thread and one failing coroutine does not cancel the others. onAgentIsTyping and
 * onCustomerMerged call the repositories directly instead. Ended, unended and assistant-ended
 * conversations all go through addOrReplace. Separately launched updates have no ordering
 * guarantee relative to each other.
 */
package com.dranebex.ui.listeners

import android.content.Context
import com.dranebex.core.listeners.KusChatListener
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusChatMessageDirection
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusConversationPreview
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingIndicator
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.models.pubnub.KusPresenceEvent
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.Dranebex
import com.dranebex.ui.repository.KusUiChatMessageRepository
import com.dranebex.ui.repository.KusUiConversationRepository
import com.dranebex.ui.utils.helpers.KusNotificationService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The default scope is built from the default job, so cancelling job stops pending updates only
 * when both defaults are used or the caller builds the scope from the same job.
 */
internal class KusChatListenerImpl(
    private val conversationRepository: KusUiConversationRepository,
    private val chatMessageRepository: KusUiChatMessageRepository,
    val chatProvider: KusChatProvider,
    private val context: Context,
    private val job: Job = kotlinx.coroutines.SupervisorJob(),
    private val scope: CoroutineScope = kotlinx.coroutines.CoroutineScope(Dispatchers.Default + job)
) : KusChatListener {

    override fun onAgentIsTyping(
        conversationId: String,
        typingIndicator: KusTypingIndicator
    ) {
        // Runs synchronously on the calling thread, unlike most handlers here.
        chatMessageRepository.updateAgentTyping(conversationId, typingIndicator)
    }

    override fun onAgentJoined(
        conversationId: String,
        agent: KusUser
    ) {
        KusLog.kusLogDebug("onAgentUpdate $conversationId $agent")
        scope.launch {
            // Only a Success result refreshes the message repository, and it does so with the
            // conversation the repository returned rather than the incoming agent data. Any other
            // result is dropped without logging.
            when (val result = conversationRepository.addAgent(conversationId, agent)) {
                is KusResult.Success -> chatMessageRepository.updateIfCurrentConversation(result.data)
                else -> {}
            }
        }
    }

    override fun onAssistantEnded(conversation: KusConversation) {
        KusLog.kusLogDebug("onConversationUpdated $conversation")
        addOrReplace(conversation)
    }

    override fun onChatMessageReceived(
        conversationId: String,
        chatMessage: KusChatMessage
    ) {
        scope.launch {
            // Only AGENT-direction messages are handled here; messages in any other direction are
            // ignored entirely.
            if (chatMessage.direction != KusChatMessageDirection.AGENT) {
                return@launch
            }

            val isMessageAdded =
                chatMessageRepository.addOrIgnoreChatMessage(conversationId, chatMessage)
            val isMessageSentByUser = chatMessage.sentByUser != null
            // A notification needs all three conditions: the repository returned false, the
            // message has a non-null sentByUser, and showInAppNotifications is true. Null options
            // compare unequal to true, so they count as disabled.
            if (!isMessageAdded && isMessageSentByUser && Dranebex.dranebexOptions?.showInAppNotifications == true) {
                KusNotificationService.showInAppNotification(chatMessage, context)
            }
        }
    }

    override fun onConversationCreated(conversation: KusConversation) {
        KusLog.kusLogDebug("onConversationCreated $conversation")
    }

    override fun onConversationEnded(conversation: KusConversation) {
        KusLog.kusLogDebug("onConversationEnded $conversation")
        addOrReplace(conversation)
    }

    override fun onConversationLastMessageAtChanged(
        conversationId: String,
        lastMessageAt: Long
    ) {
        scope.launch {
            conversationRepository.updateLastMessageAt(conversationId, lastMessageAt)
        }
    }

    override fun onConversationMerged(source: KusConversation, target: KusConversation) {
        KusLog.kusLogDebug("onConversationMerged source: $source target: $target")
        scope.launch {
            // Messages are merged before conversations, and both run in sequence inside the same
            // coroutine.
            chatMessageRepository.onConversationMerged(source, target)
            conversationRepository.onConversationMerged(source, target)
        }
    }

    override fun onConversationUnended(conversation: KusConversation) {
        KusLog.kusLogDebug("onConversationUnended $conversation")
        addOrReplace(conversation)
    }

    override fun onCustomerMerged(customerId: String) {
        KusLog.kusLogDebug("onCustomerMerged $customerId")
        // Runs synchronously, so the repository is cleared before the presence event is sent.
        // ONLINE presence is sent only when the app is not in the background.
        conversationRepository.clear();
        if (!Dranebex.isBackground) {
            chatProvider.sendPresenceActivity(KusPresenceEvent.ONLINE)
        }
    }

    override fun onPreviewChanged(
        conversationId: String,
        preview: KusConversationPreview
    ) {
        scope.launch {
            conversationRepository.updatePreview(conversationId, preview)
        }
    }

    override fun onSatisfactionEventReceived(
        conversationId: String,
        satisfaction: KusSatisfaction
    ) {
        KusLog.kusLogDebug("onSatisfactionEventReceived $satisfaction")
        scope.launch {
            val isSatisfactionAdded = chatMessageRepository.onSatisfactionReceived(
                conversationId,
                satisfaction
            )
            // A false return leads to a satisfaction notification, with the organisation from
            // getOrgAsUser shown as its sender.
            if (!isSatisfactionAdded) {
                val org = chatMessageRepository.getOrgAsUser()
                KusNotificationService.showSatisfactionNotification(
                    conversationId,
                    org,
                    satisfaction,
                    context
                )
            }
        }
    }

    override fun onUnreadCountChange(
        conversationId: String,
        unreadCount: Int
    ) {
        scope.launch {
            conversationRepository.updateUnreadCount(conversationId, unreadCount)
        }
    }

    private fun addOrReplace(conversation: KusConversation) {
        scope.launch {
            // The conversation is stored first, so the refresh on the next line runs after the
            // repository already holds the new state.
            conversationRepository.addOrReplace(conversation)
            chatMessageRepository.updateIfCurrentConversation(conversation)
        }
    }
}
