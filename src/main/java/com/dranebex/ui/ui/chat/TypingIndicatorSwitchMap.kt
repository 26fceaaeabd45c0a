/*
 * Maps a conversation result to a LiveData relaying the agent typing indicator for that
 * conversation's id, taken from the view model's chat message repository.
 */
package com.dranebex.ui.ui.chat

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusTypingIndicator

class TypingIndicatorSwitchMap(
    private val viewModel: KusChatViewModel
) : Function<KusResult<KusConversation>, LiveData<KusTypingIndicator>> {
    override fun apply(input: KusResult<KusConversation>?): LiveData<KusTypingIndicator> {

        return liveData {
            // Non-success inputs give a LiveData that never emits, so observers get no typing
            // indicator until a Success conversation arrives.
            if (input is KusResult.Success) {
                emitSource(viewModel.chatMessageRepository.observeAgentTypingIndicator(input.data.id))
            }
        }
    }

}
