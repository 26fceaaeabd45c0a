/*
 * Supplies the image viewer view model with the conversation, opened image URL and repository it
 * needs, which a no-argument constructor could not receive.
 */
package com.dranebex.ui.ui.imageviewer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dranebex.ui.repository.KusUiChatMessageRepository

internal class KusLargeImageViewerViewModelFactory(
    private val conversationId: String,
    private val currentImageUrl: String,
    private val chatMessageRepository: KusUiChatMessageRepository
): ViewModelProvider.NewInstanceFactory() {

    /**
     * Ignores modelClass, and the unchecked cast assumes the viewer model was requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return KusLargeImageViewerViewModel(
            _conversationId = conversationId,
            currentImageUrl = currentImageUrl,
            chatMessageRepository = chatMessageRepository
        ) as T
    }
}
