/*
 * Receives PubNub subscribe callbacks and turns chat events into repository updates and listener
 * notifications. The message callback reads an event type from each message and routes it to one
 * handler. Most handlers parse the payload on the callback thread, then launch the repository and
 * listener work in a shared coroutine scope built from a supervisor job and the default
 * dispatcher. Typing signals follow the same pattern, while presence, status, message-action and
 * object callbacks are only logged. Under the supervisor job, one failed coroutine does not cancel
 * the others.
 */
package com.dranebex.core.network.services

import com.google.gson.JsonObject
import com.dranebex.core.listeners.KusListenerManagerImpl
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.AttachmentPreview
import com.dranebex.core.models.chat.KusChatMessageDirection
import com.dranebex.core.models.chat.KusTypingIndicator
import com.dranebex.core.models.chat.KusTypingStatus
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.models.chat.TextPreview
import com.dranebex.core.models.pubnub.KusPubnubMessageEventType
import com.dranebex.core.models.pubnub.asChatMessage
import com.dranebex.core.models.pubnub.asConversation
import com.dranebex.core.models.pubnub.asKusConversationMergeData
import com.dranebex.core.models.pubnub.asSatisfaction
import com.dranebex.core.models.pubnub.asTypingStatus
import com.dranebex.core.models.pubnub.getMessageEvent
import com.dranebex.core.repository.KusTrackingTokenRepository
import com.dranebex.core.repository.chat.KusChatMessageRepository
import com.dranebex.core.repository.chat.KusConversationRepository
import com.dranebex.core.repository.chat.KusUserRepository
import com.dranebex.core.utils.log.KusLog
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import com.pubnub.api.models.consumer.pubsub.objects.PNObjectEventResult
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *  Pubnub Listener class for Dranebex to handle all types of Pubnub events
 */

internal class KusPubnubListener(
        private val chatMessageRepository: KusChatMessageRepository,
        private val conversationRepository: KusConversationRepository,
        private val userRepository: KusUserRepository,
        private val trackingTokenRepository: KusTrackingTokenRepository,
        private val pubnubApi: KusPubnubApi,
        private val listenerManager: KusListenerManagerImpl,
        private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
        private val job: CompletableJob = SupervisorJob(),
        private val scope: CoroutineScope = CoroutineScope(defaultDispatcher + job)
): SubscribeCallback() {

    /**
     * Cancel the scope and all of its jobs
     */
    fun clear(){
        // With the default arguments the scope's job is job, so this cancels every running
        // handler, and any coroutine launched afterwards is cancelled before its body runs; the
        // listener cannot be reused after this call.
        scope.cancel()
    }

    /**
     * Override functions from pubnub SubscribeCallback
     */
    override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {
        KusLog.kusLogPubnub("Pubnub message callback : $pnMessageResult")
        try {
            // A message whose event cannot be read returns here without logging anything.
            val messageEventType = pnMessageResult.getMessageEvent()?.name ?: return
            when (messageEventType) {
                KusPubnubMessageEventType.USER_MESSAGE_RECEIVED,KusPubnubMessageEventType.AGENT_MESSAGE_RECEIVED -> {
                    // Only chat messages are launched from here. The other handlers parse first
                    // and launch their own coroutines, so a parse exception thrown by them reaches
                    // the catch below, while exceptions thrown inside launched coroutines never
                    // do.
                    scope.launch(defaultDispatcher) { onMessageReceived(pnMessageResult) }
                }
                KusPubnubMessageEventType.CSAT -> onSatisfactionEventReceived(pnMessageResult)
                KusPubnubMessageEventType.CONVERSATION_ENDED -> onConversationEnded(pnMessageResult)
                KusPubnubMessageEventType.SESSION_UPDATE -> onSessionUpdate(pnMessageResult)
                KusPubnubMessageEventType.CONVERSATION_MERGED -> onConversationMerged(pnMessageResult)
                KusPubnubMessageEventType.ASSISTANT_ENDED -> onAssistantEnded(pnMessageResult)
                else -> {}
            }
        } catch (exception: Exception) {
            KusLog.kusLogError("Error while handling pubnub message event", exception)
        }
    }

    override fun messageAction(pubnub: PubNub, pnMessageActionResult: PNMessageActionResult) {
        KusLog.kusLogPubnub("Pubnub messageAction callback : $pnMessageActionResult")
    }

    override fun objects(pubnub: PubNub, objectEvent: PNObjectEventResult) {
        KusLog.kusLogPubnub("Pubnub objects callback : $objectEvent")
    }

    /**
     * Runs the whole chain for a user or agent chat message: transform the server message, tell
     * listeners about the message and its preview, bump the unread count for agent messages,
     * update and store the cached conversation, then mark agent messages delivered. Each early
     * return skips every later step, so a failed transform leaves the preview, unread count and
     * stored conversation untouched.
     */
    suspend fun onMessageReceived(pnMessageResult: PNMessageResult) = withContext(defaultDispatcher){
        // The conversation id is the part of the channel name after ".convo-".
        val conversationId = pubnubApi.channelIdFromChannelName(pnMessageResult.channel)
        // A payload that does not parse as a chat message is dropped silently.
        val serverChatMessage = pnMessageResult.asChatMessage() ?: return@withContext
        val chatMessageResult = chatMessageRepository.transformMessage(conversationId,
                serverChatMessage)
        if(chatMessageResult !is KusResult.Success) return@withContext
        listenerManager.onChatMessageReceived(conversationId, chatMessageResult.data)
        // Attachments win over the body: a message with text and one attachment gets an
        // AttachmentPreview built from its direction, and a message with no attachments and a null
        // body shows "-".
        val preview = if(chatMessageResult.data.attachments.isNullOrEmpty().not()){
            AttachmentPreview(chatMessageResult.data.direction)
        } else {
            TextPreview(chatMessageResult.data.body ?: "-")
        }
        listenerManager.onPreviewChanged(conversationId, preview)

        // Stays null for user messages, so the stored unread count is left as it was.
        var unreadCount : Int? = null
        val isAgentMessageReceived = chatMessageResult.data.direction == KusChatMessageDirection.AGENT
        if(isAgentMessageReceived) {
            // The count is incremented before the conversation is loaded, so listeners see the new
            // count even when getConversation fails.
            unreadCount = conversationRepository.incrementUnreadCountInMap(conversationId)
            listenerManager.onUnreadCountChange(conversationId, unreadCount)
        }
        val conversation = conversationRepository.getConversation(conversationId)
        // When the conversation cannot be loaded, the preview, last-message time and users are not
        // persisted and onConversationLastMessageAtChanged is not called, though listeners were
        // already told about the preview and the count.
        if(conversation is KusResult.Success){
            if(unreadCount != null) {
                conversation.data.unreadMessageCount = unreadCount
            }
            conversation.data.preview = preview
            conversation.data.lastMessageAt = chatMessageResult.data.createdAt
            listenerManager.onConversationLastMessageAtChanged(conversationId,
                    chatMessageResult.data.createdAt)

            val sentByUser = chatMessageResult.data.sentByUser
            if(sentByUser != null) {
                // Membership uses KusUser equality on a copied set. A sender not yet in the set
                // fires onAgentJoined whatever the message direction, and a sender already present
                // leaves users unchanged.
                val users : MutableSet<KusUser> = conversation.data.users?.toMutableSet() ?: mutableSetOf()
                if (users.contains(sentByUser).not()) {
                    listenerManager.onAgentJoined(conversationId, sentByUser)
                    users.add(sentByUser)
                    conversation.data.users = users
                }
            }
            // Saved on every successful lookup, because preview and lastMessageAt always change.
            conversationRepository.addOrReplace(conversation.data)
        }

        // Mark the agent message as delivered
        if(isAgentMessageReceived) {
            // Runs whether or not the conversation lookup succeeded.
            chatMessageRepository.markAsDelivered(conversationId, listOf(chatMessageResult.data))
        }
    }

    private fun onConversationEnded(pnMessageResult: PNMessageResult) {
        KusLog.kusLogDebug("on conversation ended event received")
        // Parsing runs on the callback thread, so a parse exception is caught in message; the
        // transform and listener work runs in the scope.
        val kusConversation = pnMessageResult.asConversation() ?: return
        scope.launch {
            val tranformedConversation = conversationRepository.transformConversation(kusConversation)
            // Listeners get the transformed conversation before the repository marks it ended.
            listenerManager.onConversationEnded(tranformedConversation)
            conversationRepository.markConversationEnded(tranformedConversation)
        }
    }

    private fun onSatisfactionEventReceived(pnMessageResult: PNMessageResult) {
        val conversationId = pubnubApi.channelIdFromChannelName(pnMessageResult.channel)
        val kusSatisfactionEvent = pnMessageResult.asSatisfaction() ?: return
        scope.launch {
            // A satisfaction survey counts as one unread item. Its preview is the form's
            // introduction, or "-" when the form or its introduction is missing.
            val unreadCount = conversationRepository.incrementUnreadCountInMap(conversationId)
            listenerManager.onUnreadCountChange(conversationId, unreadCount)
            listenerManager.onSatisfactionEventReceived(conversationId, kusSatisfactionEvent)
            val introduction = kusSatisfactionEvent.form?.introduction ?: "-"
            listenerManager.onPreviewChanged(conversationId, TextPreview(introduction))
        }
    }

    override fun presence(pubnub: PubNub, pnPresenceEventResult: PNPresenceEventResult) {
        KusLog.kusLogPubnub("Pubnub presence callback : $pnPresenceEventResult")
    }

    override fun signal(pubnub: PubNub, pnSignalResult: PNSignalResult) {
        try {
            // Only the two user typing statuses are forwarded, through onAgentIsTyping; any other
            // signal is ignored.
            val status = pnSignalResult.asTypingStatus()
            if (status == KusTypingStatus.USER_TYPING_STARTED || status == KusTypingStatus.USER_TYPING_ENDED) {
                scope.launch(defaultDispatcher) {
                    val conversationId = pubnubApi.channelIdFromChannelName(pnSignalResult.channel)
                    // A signal without a publisher id is dropped.
                    val publisher = pnSignalResult.publisher ?: return@launch
                    val sender =
                            userRepository.getUser(publisher)
                    val typingIndicator =
                            KusTypingIndicator(conversationId,publisher, sender.dataOrNull, status)
                    listenerManager.onAgentIsTyping(conversationId, typingIndicator)
                }
            }
        } catch (exception: Exception) {
            KusLog.kusLogError("Error while handling pubnub signal event", exception)
        }
    }

    override fun status(pubnub: PubNub, pnStatus: PNStatus) {
        KusLog.kusLogPubnub("Pubnub Status callback : $pnStatus")
    }

    /**
     * Store the new customerId, subscribe to pubnub again and
     * call the [KusListenerManagerImpl.onCustomerMerged] with the new customerId
     */
    private fun onCustomerMerged(customerId: String?) {
        // These steps run in order in one coroutine: the customer id is stored before
        // initAndSubscribe runs, and listeners hear of the merge only after that call returns.
        scope.launch {
            trackingTokenRepository.setCustomerId(customerId)
            pubnubApi.initAndSubscribe()
            listenerManager.onCustomerMerged(customerId)
        }
    }

    private fun onSessionUpdate(pnMessageResult: PNMessageResult) {
        try {

            // The JSON is read by hand. A message that is not an object, or any missing object on
            // the path, throws and is logged below, so a malformed event changes nothing.
            val eventObj = pnMessageResult.message as JsonObject
            val dataObj= eventObj.getAsJsonObject("data")
            val changes = dataObj.getAsJsonObject("changes")
            // A lockedAt attribute change with op "remove" is handled as a reopen of the
            // conversation named by the event's top-level id. Every other session update is read
            // as a customer change.
            if(changes.getAsJsonObject("attributes").has("lockedAt") && changes.getAsJsonObject("attributes").getAsJsonObject("lockedAt").get("op").asString == "remove"){
                val id = eventObj.get("id").asString
                if(id != null)
                    reopenConversation(id)
            }else{
                val relationships = changes.getAsJsonObject("relationships")
                // The new customer id comes from changes.relationships.customer.after.data.id. An
                // update without that full path throws and is logged, so no merge happens.
                val customerId=relationships.getAsJsonObject("customer").getAsJsonObject("after").getAsJsonObject("data").get("id").asString

                if (customerId != null) {
                    onCustomerMerged(customerId)
                }
            }

        } catch (exception: Exception) {
            // Parse failures of both branches end here, and no listener is called for them.
            KusLog.kusLogError("Exception while converting PNMessageResult asMergedCustomerId",
                    exception)
        }
    }

    /**
     * [KusPubnubMessageEventType.ASSISTANT_ENDED] event received: transform and store the conversation, then notify the listeners
     */
    private fun onAssistantEnded(pnMessageResult: PNMessageResult) {
        KusLog.kusLogDebug("on assistant ended event received")
        val kusConversation = pnMessageResult.asConversation() ?: return
        scope.launch {
           // Unlike onConversationEnded, the conversation is stored before listeners are notified.
           val transformedConversation = conversationRepository.transformConversation(kusConversation)
            conversationRepository.addOrReplace(transformedConversation)
            listenerManager.onAssistantEnded(transformedConversation)
        }
    }

    private fun reopenConversation(conversationId: String){
        scope.launch {
            // Listeners hear only of a successful reopen; any other result is dropped without
            // logging.
            val response= conversationRepository.reopenConversation(conversationId)
            if (response is KusResult.Success) {
                listenerManager.onConversationUnended(response.data)
            }
        }
    }

    private fun onConversationMerged(pnMessageResult: PNMessageResult) {
        KusLog.kusLogDebug("on conversation merged event received")
        val mergeConversation = pnMessageResult.asKusConversationMergeData()
        // Both ids must be present, otherwise the event is ignored.
        val sourceId=mergeConversation?.relationships?.source?.data?.id
        val targetId=mergeConversation?.relationships?.target?.data?.id

        if(sourceId!=null && targetId!=null){
            scope.launch {
                val sourceConversationResult = conversationRepository.getConversation(sourceId)
                // Both conversations must load. If either lookup fails, nothing is changed and no
                // listener is called.
                val sourceConversation = sourceConversationResult.dataOrNull ?: return@launch

                val targetConversationResult = conversationRepository.getConversation(targetId)
                val targetConversation = targetConversationResult.dataOrNull ?: return@launch

                // mergedTo is set only on the loaded source object and is not written back through
                // the repository here.
                sourceConversation.mergedTo = targetId
                listenerManager.onConversationMerged(sourceConversation,targetConversation)
            }
        }

    }
}
