package com.dranebex.core.repository.chat

import com.dranebex.core.DranebexCore
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusChatMessageDirection
import com.dranebex.core.network.api.KusClientChatApi
import com.dranebex.core.network.services.KusPubnubApi
import com.dranebex.core.repository.KusTrackingTokenRepository
import com.dranebex.core.utils.log.KusLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Chat messages: fetched from the backend, completed with their senders, and marked delivered on
 * the realtime channel.
 */
internal class KusChatMessageRepository(
    private val service: KusClientChatApi,
    private val userRepository: KusUserRepository,
    private val trackingTokenRepository: KusTrackingTokenRepository,
    private val pubnubApi: () -> KusPubnubApi?,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * The message with its conversation id set and, for agent messages, its sender looked up.
     * A sender that cannot be looked up leaves [KusChatMessage.sentByUser] null.
     */
    suspend fun transformMessage(
        conversationId: String,
        message: KusChatMessage,
    ): KusResult<KusChatMessage> {
        val sender = if (message.direction == KusChatMessageDirection.AGENT && message.sentByUser == null) {
            message.sentById?.let { userRepository.getUser(it).dataOrNull }
        } else {
            message.sentByUser
        }
        return KusResult.Success(message.copy(conversationId = conversationId, sentByUser = sender))
    }

    suspend fun getChatMessages(conversationId: String): KusResult<List<KusChatMessage>> =
        withContext(ioDispatcher) {
            try {
                val messages = service.getChatMessages(conversationId)
                    .map { transformMessage(conversationId, it).dataOrNull ?: it }
                    .sortedBy { it.createdAt }
                KusResult.Success(messages)
            } catch (e: Exception) {
                KusLog.kusLogError("Error while fetching messages of $conversationId", e)
                KusResult.Error(e)
            }
        }

    /**
     * Sends the customer's message; the answer is the message as the backend stored it.
     */
    suspend fun sendChatMessage(conversationId: String, body: String): KusResult<KusChatMessage> =
        withContext(ioDispatcher) {
            try {
                val sent = service.sendChatMessage(mapOf("conversationId" to conversationId, "body" to body))
                KusResult.Success(sent.copy(conversationId = conversationId))
            } catch (e: Exception) {
                KusLog.kusLogError("Error while sending a message to $conversationId", e)
                KusResult.Error(e)
            }
        }

    /**
     * Adds a "delivered" action to each message on the conversation's channel. Without a
     * realtime connection nothing is sent.
     */
    suspend fun markAsDelivered(conversationId: String, messages: List<KusChatMessage>) {
        val api = pubnubApi() ?: return
        val customerId = trackingTokenRepository.getCustomerId() ?: return
        val channelName = "ext-convo-${DranebexCore.orgId}.cust-$customerId.convo-$conversationId"
        messages.forEach {
            // PubNub time tokens count tenths of microseconds.
            api.markAsDelivered(it.createdAt * 10_000L, channelName)
        }
    }
}
