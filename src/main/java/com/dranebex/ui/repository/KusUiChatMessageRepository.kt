package com.dranebex.ui.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingIndicator
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.ui.model.split
import java.util.concurrent.ConcurrentHashMap

/**
 * Messages of the conversations that the chat screens show, as lists of message parts
 * ([com.dranebex.ui.model.KusSplitChatMessage]) followed by a pending satisfaction survey, plus the
 * conversation on screen and the typing indicators.
 */
internal class KusUiChatMessageRepository(
    private val chatProvider: () -> KusChatProvider,
) {
    private val messages = ConcurrentHashMap<String, MutableList<KusChatMessage>>()
    private val satisfactions = ConcurrentHashMap<String, KusSatisfaction>()
    private val messageLiveData = ConcurrentHashMap<String, MutableLiveData<KusResult<List<Any>>>>()
    private val typingLiveData = ConcurrentHashMap<String, MutableLiveData<KusTypingIndicator>>()

    private val _currentConversation = MutableLiveData<KusResult<KusConversation>>()
    val currentConversationLiveData: LiveData<KusResult<KusConversation>> = _currentConversation

    private fun liveDataFor(conversationId: String) =
        messageLiveData.getOrPut(conversationId) { MutableLiveData() }

    private fun publish(conversationId: String) {
        val list = messages[conversationId] ?: return
        // Posted under the lock: two messages arriving together on two threads could otherwise post
        // the earlier, shorter list last, and it would replace the full one on screen.
        synchronized(list) {
            val items: List<Any> = list.sortedBy { it.createdAt }.flatMap { it.split() } + listOfNotNull(satisfactions[conversationId])
            liveDataFor(conversationId).postValue(KusResult.Success(items))
        }
    }

    /**
     * The conversation's messages; loaded from the backend on first observation.
     */
    fun observeChatMessages(conversationId: String): LiveData<KusResult<List<Any>>> {
        val liveData = liveDataFor(conversationId)
        if (!messages.containsKey(conversationId)) {
            liveData.postValue(KusResult.Loading)
        }
        return liveData
    }

    suspend fun loadChatMessages(conversationId: String) {
        when (val result = chatProvider().getChatMessages(conversationId)) {
            is KusResult.Success -> {
                messages[conversationId] = result.data.toMutableList()
                publish(conversationId)
            }
            is KusResult.Error -> liveDataFor(conversationId).postValue(result)
            is KusResult.Loading -> Unit
        }
    }

    /**
     * Makes [conversationId] the conversation on screen and loads it with its messages.
     */
    suspend fun setCurrentConversation(conversationId: String) {
        _currentConversation.postValue(KusResult.Loading)
        _currentConversation.postValue(chatProvider().getConversation(conversationId))
        loadChatMessages(conversationId)
    }

    /**
     * Adds the message to a loaded conversation. False when the conversation is not loaded (nobody
     * is looking at it) or the message is already there.
     */
    fun addOrIgnoreChatMessage(conversationId: String, chatMessage: KusChatMessage): Boolean {
        val list = messages[conversationId] ?: return false
        val added = synchronized(list) {
            if (list.any { it.id == chatMessage.id }) false else list.add(chatMessage)
        }
        if (added) publish(conversationId)
        return added
    }

    /**
     * Sends the customer's message and shows it in its conversation.
     */
    suspend fun sendChatMessage(conversationId: String, body: String): KusResult<KusChatMessage> {
        val result = chatProvider().sendChatMessage(conversationId, body)
        if (result is KusResult.Success) addOrIgnoreChatMessage(conversationId, result.data)
        return result
    }

    /**
     * Shows the survey in a loaded conversation; false when the conversation is not loaded.
     */
    fun onSatisfactionReceived(conversationId: String, satisfaction: KusSatisfaction): Boolean {
        if (!messages.containsKey(conversationId)) return false
        satisfactions[conversationId] = satisfaction
        publish(conversationId)
        return true
    }

    /**
     * Sends the customer's answer to the survey; the conversation then shows the answered survey.
     */
    suspend fun submitSatisfaction(conversationId: String, satisfaction: KusSatisfaction, rating: String): KusResult<KusSatisfaction> {
        val result = chatProvider().submitSatisfaction(satisfaction, conversationId, rating)
        if (result is KusResult.Success) onSatisfactionReceived(conversationId, result.data)
        return result
    }

    fun updateAgentTyping(conversationId: String, typingIndicator: KusTypingIndicator) {
        typingLiveData.getOrPut(conversationId) { MutableLiveData() }.postValue(typingIndicator)
    }

    fun observeAgentTypingIndicator(conversationId: String): LiveData<KusTypingIndicator> =
        typingLiveData.getOrPut(conversationId) { MutableLiveData() }

    fun updateIfCurrentConversation(conversation: KusConversation) {
        val current = (_currentConversation.value as? KusResult.Success)?.data ?: return
        if (current.id == conversation.id) _currentConversation.postValue(KusResult.Success(conversation))
    }

    /**
     * The source's messages move to the target; a screen on the source switches to the target.
     */
    fun onConversationMerged(source: KusConversation, target: KusConversation) {
        val moved = messages.remove(source.id)
        if (moved != null) {
            val targetList = messages.getOrPut(target.id) { mutableListOf() }
            synchronized(targetList) {
                moved.filter { m -> targetList.none { it.id == m.id } }.forEach { targetList.add(it) }
            }
            publish(target.id)
        }
        val current = (_currentConversation.value as? KusResult.Success)?.data
        if (current?.id == source.id) _currentConversation.postValue(KusResult.Success(target))
    }

    /**
     * The org as a chat user (team name and icon), for messages sent by the team itself.
     */
    suspend fun getOrgAsUser(): KusUser {
        val settings = chatProvider().getChatSettings().dataOrNull
        return KusUser(teamName = settings?.teamName, teamIconUrl = settings?.teamIconUrl)
    }

    fun clear() {
        messages.clear()
        satisfactions.clear()
        messageLiveData.clear()
        typingLiveData.clear()
    }
}
