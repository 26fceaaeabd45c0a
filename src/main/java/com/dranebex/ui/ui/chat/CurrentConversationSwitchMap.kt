/*
 * Maps a string input to a LiveData that relays the repository's current conversation LiveData.
 * The input itself is never read, so each new input only yields a fresh relay of the same source.
 */
package com.dranebex.ui.ui.chat

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation

class CurrentConversationSwitchMap(
    private val viewModel: KusChatViewModel
) : Function<String, LiveData<KusResult<KusConversation>>> {
    override fun apply(input: String?): LiveData<KusResult<KusConversation>> {
        return liveData {
            this.emitSource(viewModel.chatMessageRepository.currentConversationLiveData)
        }
    }
}
