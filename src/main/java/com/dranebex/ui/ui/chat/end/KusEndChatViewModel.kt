/*
 * Holds the end-chat request for one conversation and reports its outcome to the sheet as a
 * one-shot event.
 */
package com.dranebex.ui.ui.chat.end

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranebex.core.models.KusResult
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.ui.model.KusEvent
import kotlinx.coroutines.launch

internal class KusEndChatViewModel(
    private val conversationId: String,
    private val chatProvider: KusChatProvider
) : ViewModel() {
    /**
     * Starts at false, so an observer attaching before any request gets no signal to close.
     */
    private val _chatEndedEvent: MutableLiveData<KusEvent<Boolean>> =
        MutableLiveData(KusEvent(false))
    val chatEndedEvent: LiveData<KusEvent<Boolean>> = _chatEndedEvent

    /**
     * Runs on viewModelScope, so the call is cancelled if the view model is cleared. A non-success
     * result leaves the event untouched and shows no error, and each tap starts a new request.
     */
    fun endChat() {
        viewModelScope.launch {
            val result = chatProvider.endConversation(conversationId)
            if (result is KusResult.Success) {
                _chatEndedEvent.value = KusEvent(true)
            }
        }
    }
}
