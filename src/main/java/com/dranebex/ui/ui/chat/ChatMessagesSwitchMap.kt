/*
 * Maps a conversation result to a LiveData that relays the view model repository's message stream
 * for that conversation, keyed by its id.
 */
package com.dranebex.ui.ui.chat

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation

class ChatMessagesSwitchMap(
    private val viewModel: KusChatViewModel
) : Function<KusResult<KusConversation>, LiveData<KusResult<List<Any>>>> {
    override fun apply(input: KusResult<KusConversation>?): LiveData<KusResult<List<Any>>> {
        return liveData {
            // Any input other than Success yields a LiveData that never emits, so its observers
            // receive no message list.
            if (input is KusResult.Success) {
                emitSource(viewModel.chatMessageRepository.observeChatMessages(input.data.id))
            }
        }
    }
}
