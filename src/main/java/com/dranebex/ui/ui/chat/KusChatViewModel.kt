package com.dranebex.ui.ui.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dranebex.ui.model.KusSplitChatMessage
import com.dranebex.ui.repository.KusUiChatMessageRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Backs the chat screen: turns the conversation's message parts into chat rows.
 */
class KusChatViewModel internal constructor(
    internal val chatMessageRepository: KusUiChatMessageRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {

    private val _chatMessages = MutableLiveData<List<Any>>()
    val chatMessages: LiveData<List<Any>> = _chatMessages

    /**
     * Message parts become [KusBaseChatMessage] rows; any other item (a survey) is kept as is.
     */
    suspend fun convertToModel(items: List<Any>) {
        val rows = withContext(defaultDispatcher) {
            items.mapIndexed { index, item ->
                if (item is KusSplitChatMessage) buildChatMessageUiModel(items.getOrNull(index + 1), item) else item
            }
        }
        _chatMessages.value = rows
    }
}
