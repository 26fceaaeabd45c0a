package com.dranebex.core.providers

import androidx.lifecycle.LiveData
import com.dranebex.core.DranebexCore
import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.listeners.KusChatListener
import com.dranebex.core.listeners.KusListenerManagerImpl
import com.dranebex.core.models.KusChatAvailability
import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusIdentifiedCustomer
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.KusSchedule
import com.dranebex.core.models.KusTrackingToken
import com.dranebex.core.models.chat.KusAssistant
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusCustomerDescribeAttributes
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingStatus
import com.dranebex.core.models.pubnub.KusPresenceEvent
import com.dranebex.core.network.services.KusPubnubApi
import com.dranebex.core.repository.KusChatSettingRepository
import com.dranebex.core.repository.KusTrackingTokenRepository
import com.dranebex.core.repository.chat.KusAssistantRepository
import com.dranebex.core.repository.chat.KusChatMessageRepository
import com.dranebex.core.repository.chat.KusConversationRepository
import com.dranebex.core.repository.chat.KusUserRepository
import com.dranebex.core.utils.log.KusLog

/**
 * Chat API of the SDK: settings and availability, conversations and messages, the customer's
 * identity, and chat event listeners.
 */
class KusChatProvider internal constructor(
    private val chatSettingRepository: KusChatSettingRepository,
    private val conversationRepository: KusConversationRepository,
    private val chatMessageRepository: KusChatMessageRepository,
    private val userRepository: KusUserRepository,
    private val assistantRepository: KusAssistantRepository,
    private val trackingTokenRepository: KusTrackingTokenRepository,
    private val listenerManager: KusListenerManagerImpl,
    private val pubnubApi: () -> KusPubnubApi?,
) {

    // region listeners
    fun addChatListener(listener: KusChatListener) = listenerManager.addListener(listener)

    fun removeChatListener(listener: KusChatListener) = listenerManager.removeListener(listener)

    fun removeAllListeners() = listenerManager.removeAllListeners()
    // endregion

    // region settings
    suspend fun getChatSettings(): KusResult<KusChatSetting> = chatSettingRepository.getChatSettings()

    suspend fun overrideBrand(brandId: String): KusResult<KusChatSetting> =
        chatSettingRepository.overrideBrand(brandId)

    suspend fun overrideAssistant(assistantId: String): KusResult<KusAssistant> =
        assistantRepository.getAssistant(assistantId)

    suspend fun overrideBusinessSchedule(scheduleId: String): KusResult<KusSchedule> =
        chatSettingRepository.overrideBusinessSchedule(scheduleId)

    /**
     * [KusChatAvailability.KUS_DISABLED] when chat is off for the org; otherwise online inside the
     * business schedule's open hours (always, when no schedule applies) and offline outside them.
     */
    suspend fun isChatAvailable(): KusResult<KusChatAvailability> {
        val settings = when (val result = chatSettingRepository.getChatSettings()) {
            is KusResult.Success -> result.data
            is KusResult.Error -> return result
            is KusResult.Loading -> return KusResult.Loading
        }
        if (!settings.enabled) return KusResult.Success(KusChatAvailability.KUS_DISABLED)
        val schedule = when (val result = chatSettingRepository.getBusinessSchedule()) {
            null -> return KusResult.Success(KusChatAvailability.KUS_ONLINE)
            is KusResult.Success -> result.data
            is KusResult.Error -> return result
            is KusResult.Loading -> return KusResult.Loading
        }
        val isOpen = schedule.isOpenAt(System.currentTimeMillis())
        return KusResult.Success(if (isOpen) KusChatAvailability.KUS_ONLINE else KusChatAvailability.KUS_OFFLINE)
    }
    // endregion

    // region conversations
    suspend fun getConversations(): KusResult<List<KusConversation>> = conversationRepository.getConversations()

    suspend fun getConversation(conversationId: String): KusResult<KusConversation> =
        conversationRepository.getConversation(conversationId)

    suspend fun getChatMessages(conversationId: String): KusResult<List<KusChatMessage>> =
        chatMessageRepository.getChatMessages(conversationId)

    /**
     * Starts a conversation with the customer's first message; listeners hear of it through
     * onConversationCreated. The agent's answers arrive on the realtime connection.
     */
    suspend fun createConversation(firstMessage: String): KusResult<KusConversation> {
        val result = conversationRepository.createConversation(firstMessage)
        if (result is KusResult.Success) {
            // Typing signals of the new conversation come on its shared channel.
            channelName("shrd-convo", result.data.id)?.let { pubnubApi()?.subscribeChannel(it) }
            listenerManager.onConversationCreated(result.data)
        }
        return result
    }

    suspend fun sendChatMessage(conversationId: String, body: String): KusResult<KusChatMessage> =
        chatMessageRepository.sendChatMessage(conversationId, body)

    /**
     * Ends the conversation; listeners hear of it through onConversationEnded.
     */
    suspend fun endConversation(conversationId: String): KusResult<KusConversation> {
        val result = conversationRepository.endConversation(conversationId)
        if (result is KusResult.Success) listenerManager.onConversationEnded(result.data)
        return result
    }

    suspend fun describeConversation(conversationId: String, attributes: Map<String, Any?>): KusResult<Boolean> =
        conversationRepository.describeConversation(conversationId, attributes)

    /**
     * Marks the conversation read: its unread count goes to zero and a read receipt is stored on
     * the realtime channel when there is one.
     */
    suspend fun markRead(conversationId: String) {
        conversationRepository.resetUnreadCount(conversationId)
        channelName("ext-meta-convo", conversationId)?.let { pubnubApi()?.storeReadReceipt(it) }
    }

    /**
     * Tells the support side that the customer started or stopped typing in the conversation.
     */
    suspend fun sendTypingStatus(conversationId: String, typingStatus: KusTypingStatus): KusResult<Boolean> {
        val channel = channelName("shrd-convo", conversationId)
            ?: return KusResult.Error(KusApplicationException("No customer to send typing status for"))
        return pubnubApi()?.sendTypingStatus(typingStatus, channel)
            ?: KusResult.Error(KusApplicationException("No realtime connection"))
    }

    /**
     * Answers the satisfaction survey: the survey as received, with the customer's [rating], is
     * published on the conversation's channel. The answered survey is returned.
     */
    suspend fun submitSatisfaction(satisfaction: KusSatisfaction, conversationId: String, rating: String): KusResult<KusSatisfaction> {
        val channel = channelName("ext-convo", conversationId)
        val api = pubnubApi()
        if (channel == null || api == null) return KusResult.Error(KusApplicationException("No realtime connection"))
        val answered = satisfaction.copy(rawJson = satisfaction.rawJson.orEmpty() + ("rating" to rating))
        api.addSatisfactionRating(answered, channel)
        return KusResult.Success(answered)
    }

    /** The realtime channel [prefix]-org.cust-customer.convo-[conversationId]; null without a customer. */
    private fun channelName(prefix: String, conversationId: String): String? {
        val customerId = trackingTokenRepository.getCustomerId() ?: return null
        return "$prefix-${DranebexCore.orgId}.cust-$customerId.convo-$conversationId"
    }

    fun observeUnreadCount(): LiveData<Int> = conversationRepository.unreadCount

    fun observeActiveConversationIds(): LiveData<Set<String>> = conversationRepository.activeConversationIds
    // endregion

    // region customer
    suspend fun describeCustomer(attributes: KusCustomerDescribeAttributes): KusResult<Boolean> =
        userRepository.describeCustomer(attributes)

    /**
     * Logs the customer in with a JWT signed by the host app. The verified tracking token replaces
     * the anonymous one, the previous customer's conversations are forgotten and the realtime
     * connection is opened again for the new customer.
     */
    suspend fun logIn(jwtToken: String): KusResult<KusIdentifiedCustomer> {
        val result = userRepository.login(jwtToken)
        if (result is KusResult.Success) {
            val customer = result.data
            if (customer.token.isNullOrBlank()) {
                return KusResult.Error(KusApplicationException("Login answer carries no tracking token"))
            }
            trackingTokenRepository.saveTT(
                KusTrackingToken(
                    token = customer.token,
                    customerId = customer.customerId,
                    verified = customer.verified,
                    externalId = customer.externalId,
                    email = customer.email,
                )
            )
            conversationRepository.clear()
            pubnubApi()?.initAndSubscribe()
        }
        return result
    }

    /**
     * Forgets the customer: token, conversations, users and the realtime subscription.
     */
    fun logOut() {
        KusLog.kusLogInfo("Logging out of Dranebex")
        pubnubApi()?.resetPubnub()
        trackingTokenRepository.clear()
        conversationRepository.clear()
        userRepository.clear()
        assistantRepository.clear()
    }
    // endregion

    fun sendPresenceActivity(presenceEvent: KusPresenceEvent) {
        pubnubApi()?.sendPresenceActivity(presenceEvent)
    }

    /**
     * Loads the settings, and when chat is enabled the conversations (for unread counts) and the
     * realtime connection.
     */
    internal suspend fun setup() {
        val settings = chatSettingRepository.getChatSettings().dataOrNull ?: return
        if (!settings.enabled) return
        conversationRepository.getConversations()
        pubnubApi()?.checkOrSubscribe()
    }
}
