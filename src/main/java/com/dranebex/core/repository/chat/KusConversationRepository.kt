/*
 * Keeps the customer's conversations and their unread counts in two concurrent maps keyed by
 * conversation id, and after each change republishes the unread total and the ids of the open
 * conversations as LiveData. Network reads, creation and ending run on the IO dispatcher. Their
 * answers are merged with the stored copy, stored and published; failures are logged and returned
 * as an Error without touching the maps. unreadCountMap is the source of the counts: store seeds
 * it from the conversation, and the increment and reset methods keep it and the stored object in
 * step.
 */
package com.dranebex.core.repository.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.network.api.KusClientChatApi
import com.dranebex.core.utils.log.KusLog
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The customer's conversations, kept in memory by id, with the unread count of each. Publishes
 * the total unread count and the ids of the open conversations.
 */
internal class KusConversationRepository(
    private val service: KusClientChatApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    private val conversations = ConcurrentHashMap<String, KusConversation>()
    /**
     * Its values are summed for the published total, and it can hold an id that has no entry in
     * conversations once incrementUnreadCountInMap has been called for that id.
     */
    private val unreadCountMap = ConcurrentHashMap<String, Int>()

    private val _unreadCount = MutableLiveData(0)
    val unreadCount: LiveData<Int> = _unreadCount

    private val _activeConversationIds = MutableLiveData<Set<String>>(emptySet())
    val activeConversationIds: LiveData<Set<String>> = _activeConversationIds

    /**
     * Uses postValue, so it can run on IO threads. For example, counts {a:2, b:3} publish 5, and a
     * closed or deleted conversation leaves the active set while its unread count still adds to
     * the total.
     */
    private fun publish() {
        _unreadCount.postValue(unreadCountMap.values.sum())
        _activeConversationIds.postValue(
            conversations.values
                .filter { !it.isConversationClosed && !it.isConversationDeleted }
                .map { it.id }
                .toSet()
        )
    }

    suspend fun getConversations(): KusResult<List<KusConversation>> = withContext(ioDispatcher) {
        try {
            // merge has to run before store, because it reads the entry that store would
            // overwrite.
            val fetched = service.getConversations().map { merge(it) }
            fetched.forEach { store(it) }
            publish()
            // Newest first, by last message time, else creation time, else 0. For example, one
            // conversation with only lastMessageAt 500 and another with only createdAt 900 come
            // out in the order 900, 500.
            KusResult.Success(fetched.sortedByDescending { it.lastMessageAt ?: it.createdAt ?: 0L })
        } catch (e: Exception) {
            KusLog.kusLogError("Error while fetching conversations", e)
            KusResult.Error(e)
        }
    }

    /**
     * The stored conversation, else the backend's.
     */
    suspend fun getConversation(conversationId: String): KusResult<KusConversation> {
        // A stored conversation is returned without a network call, so it stays as it is until
        // something stores a newer copy.
        conversations[conversationId]?.let { return KusResult.Success(it) }
        return fetchConversation(conversationId)
    }

    private suspend fun fetchConversation(conversationId: String): KusResult<KusConversation> =
        withContext(ioDispatcher) {
            try {
                val conversation = merge(service.getConversation(conversationId))
                store(conversation)
                publish()
                KusResult.Success(conversation)
            } catch (e: Exception) {
                KusLog.kusLogError("Error while fetching conversation $conversationId", e)
                KusResult.Error(e)
            }
        }

    /**
     * Starts a conversation whose first message is [firstMessage] and keeps it.
     */
    suspend fun createConversation(firstMessage: String): KusResult<KusConversation> =
        withContext(ioDispatcher) {
            try {
                // Stored without merge, since a new conversation has no earlier copy to merge
                // with.
                val conversation = service.createConversation(mapOf("body" to firstMessage))
                store(conversation)
                publish()
                KusResult.Success(conversation)
            } catch (e: Exception) {
                KusLog.kusLogError("Error while creating a conversation", e)
                KusResult.Error(e)
            }
        }

    fun addOrReplace(conversation: KusConversation) {
        store(conversation)
        publish()
    }

    private fun store(conversation: KusConversation) {
        conversations[conversation.id] = conversation
        unreadCountMap[conversation.id] = conversation.unreadMessageCount
    }

    /**
     * Counts one more unread item in the conversation and returns its new count.
     */
    fun incrementUnreadCountInMap(conversationId: String): Int {
        // Adds 1 to an existing count or starts a new one at 1; for example, 2 becomes 3 and an
        // unknown id becomes 1.
        val count = unreadCountMap.merge(conversationId, 1, Int::plus) ?: 1
        // Updates the count on the stored object itself, so merge and later readers see the same
        // number.
        conversations[conversationId]?.unreadMessageCount = count
        publish()
        return count
    }

    fun resetUnreadCount(conversationId: String) {
        // Zeroes the map entry even for an id that is not stored, which makes that id count 0 in
        // the total.
        unreadCountMap[conversationId] = 0
        conversations[conversationId]?.unreadMessageCount = 0
        publish()
    }

    /**
     * Completes a conversation received from an event with what is already known of it: users,
     * preview, unread count, satisfaction and merge target.
     */
    suspend fun transformConversation(conversation: KusConversation): KusConversation =
        withContext(ioDispatcher) { merge(conversation) }

    private fun merge(conversation: KusConversation): KusConversation {
        // An unknown conversation is returned exactly as received, since there is nothing to fill
        // in.
        val known = conversations[conversation.id] ?: return conversation
        // The map's count wins over the incoming one, so a count that was reset locally survives a
        // refetch: after resetUnreadCount, a backend answer of 4 still gives 0.
        val merged = conversation.copy(
            users = conversation.users ?: known.users,
            unreadMessageCount = unreadCountMap[conversation.id] ?: conversation.unreadMessageCount,
            lastMessageAt = conversation.lastMessageAt ?: known.lastMessageAt,
        )
        // These three are set on the copy separately from copy(); a non-null incoming value wins,
        // else the stored value is kept.
        merged.preview = conversation.preview ?: known.preview
        merged.satisfaction = conversation.satisfaction ?: known.satisfaction
        merged.mergedTo = conversation.mergedTo ?: known.mergedTo
        return merged
    }

    fun markConversationEnded(conversation: KusConversation) {
        // A conversation that is already closed is kept as it is, so its endedAt is not
        // overwritten; otherwise it is marked done at the current time locally, without a backend
        // call.
        val ended = if (conversation.isConversationClosed) {
            conversation
        } else {
            conversation.copy(status = KusConversation.STATUS_DONE, endedAt = System.currentTimeMillis()).also {
                it.preview = conversation.preview
                it.satisfaction = conversation.satisfaction
                it.mergedTo = conversation.mergedTo
            }
        }
        addOrReplace(ended)
    }

    /**
     * Reads the reopened conversation back from the backend.
     */
    suspend fun reopenConversation(conversationId: String): KusResult<KusConversation> =
        fetchConversation(conversationId)

    suspend fun endConversation(conversationId: String): KusResult<KusConversation> =
        withContext(ioDispatcher) {
            try {
                // The backend's answer to the status change is merged, so the users, preview and
                // count it omits keep their stored values.
                val ended = merge(
                    service.updateConversation(conversationId, mapOf("status" to KusConversation.STATUS_DONE))
                )
                store(ended)
                publish()
                KusResult.Success(ended)
            } catch (e: Exception) {
                KusLog.kusLogError("Error while ending conversation $conversationId", e)
                KusResult.Error(e)
            }
        }

    suspend fun describeConversation(
        conversationId: String,
        attributes: Map<String, Any?>,
    ): KusResult<Boolean> = withContext(ioDispatcher) {
        try {
            // The answer is ignored; success only means the call did not throw.
            service.describeConversation(conversationId, attributes)
            KusResult.Success(true)
        } catch (e: Exception) {
            KusLog.kusLogError("Error while describing conversation $conversationId", e)
            KusResult.Error(e)
        }
    }

    /**
     * Publishes after clearing, so observers see a total of 0 and an empty set of active ids.
     */
    fun clear() {
        conversations.clear()
        unreadCountMap.clear()
        publish()
    }
}
