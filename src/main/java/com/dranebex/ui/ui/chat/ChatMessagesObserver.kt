/*
 * Watches chat message results and, for each Success, launches a coroutine in the view model's
 * scope that passes the message list to convertToModel; other results are ignored.
 */
package com.dranebex.ui.ui.chat

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.dranebex.core.models.KusResult
import kotlinx.coroutines.launch

class ChatMessagesObserver(private val viewModel: KusChatViewModel) :
    Observer<KusResult<List<Any>>> {
    override fun onChanged(chatMessagesResult: KusResult<List<Any>>) {
        if (chatMessagesResult is KusResult.Success) {
            viewModel.viewModelScope.launch {
                viewModel.convertToModel(chatMessagesResult.data)
            }
        }
    }
}
