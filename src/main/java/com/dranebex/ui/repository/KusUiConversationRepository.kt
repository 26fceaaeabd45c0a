/*
 * Keeps the chat history's conversations in a map keyed by id and publishes them as one LiveData
 * result. fetchConversations replaces the whole map with the backend's list. addOrReplace, the
 * update-based setters and onConversationMerged change single entries. Every change is made under
 * the map's lock and ends in publishLocked, which posts all entries sorted newest first, so
 * observers always receive the full list.
 */
package com.dranebex.ui.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusConversationPreview
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.providers.KusChatProvider

/**
 * The conversation list shown by the chat history, kept up to date from chat events.
 */
internal class KusUiConversationRepository(
    private val chatProvider: () -> KusChatProvider,
) {
    /**
     * Guarded by synchronized(conversations). A second entry with the same id replaces the first
     * rather than adding a row.
     */
    private val conversations = LinkedHashMap<String, KusConversation>()
    private val _conversations = MutableLiveData<KusResult<List<KusConversation>>>()

    fun observeConversations(): LiveData<KusResult<List<KusConversation>>> = _conversations

    /**
     * Loads the list from the backend. A refresh shows Loading first; a failure is shown only
     * when nothing was loaded before.
     */
    suspend fun fetchConversations(isRefreshing: Boolean) {
        // Shows Loading on a refresh or before any value exists. A background fetch leaves the
        // shown list on screen until the result arrives.
        if (isRefreshing || _conversations.value == null) _conversations.postValue(KusResult.Loading)
        when (val result = chatProvider().getConversations()) {
            is KusResult.Success -> synchronized(conversations) {
                conversations.clear()
                result.data.forEach { conversations[it.id] = it }
                publishLocked()
            }
            is KusResult.Error -> synchronized(conversations) {
                // A failed fetch republishes a list loaded earlier as Success and shows the error
                // only when nothing is cached.
                if (conversations.isEmpty()) _conversations.postValue(result) else publishLocked()
            }
            is KusResult.Loading -> Unit
        }
    }

    private fun publishLocked() {
        // Sorts by lastMessageAt, falling back to createdAt and then to 0. For example, entries
        // with lastMessageAt 300, with only createdAt 500, and with neither time are ordered 500,
        // 300, 0.
        _conversations.postValue(
            KusResult.Success(conversations.values.sortedByDescending { it.lastMessageAt ?: it.createdAt ?: 0L })
        )
    }

    /**
     * Changes the cached object in place and returns it. It returns null without publishing when
     * the id is not listed.
     */
    private suspend fun update(conversationId: String, change: (KusConversation) -> Unit): KusConversation? =
        synchronized(conversations) {
            val conversation = conversations[conversationId] ?: return@synchronized null
            change(conversation)
            publishLocked()
            conversation
        }

    suspend fun addOrReplace(conversation: KusConversation) = synchronized(conversations) {
        conversations[conversation.id] = conversation
        publishLocked()
    }

    /**
     * Adds the agent to the conversation's users; an error when the conversation is not listed.
     */
    suspend fun addAgent(conversationId: String, agent: KusUser): KusResult<KusConversation> {
        val updated = update(conversationId) { it.users = (it.users ?: emptySet()) + agent }
        return updated?.let { KusResult.Success(it) }
            ?: KusResult.Error(KusApplicationException("Conversation $conversationId is not loaded"))
    }

    suspend fun updateLastMessageAt(conversationId: String, lastMessageAt: Long) {
        update(conversationId) { it.lastMessageAt = lastMessageAt }
    }

    suspend fun updatePreview(conversationId: String, preview: KusConversationPreview) {
        update(conversationId) { it.preview = preview }
    }

    suspend fun updateUnreadCount(conversationId: String, unreadCount: Int) {
        update(conversationId) { it.unreadMessageCount = unreadCount }
    }

    /**
     * The source is shown merged into the target.
     */
    suspend fun onConversationMerged(source: KusConversation, target: KusConversation) = synchronized(conversations) {
        // The source stays listed, marked with the target's id, and the target entry is replaced
        // by the given object.
        source.mergedTo = target.id
        conversations[source.id] = source
        conversations[target.id] = target
        publishLocked()
    }

    fun clear() {
        synchronized(conversations) {
            conversations.clear()
            // Posts an empty Success rather than nothing, so observers show an empty history.
            _conversations.postValue(KusResult.Success(emptyList()))
        }
    }
}
