/*
 * Feeds a full-screen image pager for one conversation: each repository emission is converted off
 * the main thread into image entries, each new list resets the position to the opened image's URL,
 * swipes overwrite it, and the header follows it.
 */
package com.dranebex.ui.ui.imageviewer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.dranebex.core.models.KusResult
import com.dranebex.ui.model.KusSplitChatMessage
import com.dranebex.ui.model.KusUiChatMessageType
import com.dranebex.ui.repository.KusUiChatMessageRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class KusLargeImageViewerViewModel(
    _conversationId: String,
    private val currentImageUrl: String,
    chatMessageRepository: KusUiChatMessageRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel() {

    /**
     * Re-emits every result the repository publishes for this conversation.
     */
    private val messageList = liveData {
        emitSource(chatMessageRepository.observeChatMessages(_conversationId))
    }

    /**
     * Only the newest result's conversion reaches the list.
     */
    val imageList = messageList.switchMap {
        liveData { emit(convertToImages(it)) }
    }

    val currentPosition = MediatorLiveData<Int>().apply {
        // indexOfFirst yields -1 when the opened URL is absent.
        addSource(imageList) { images ->
            value = images?.indexOfFirst { it.url == currentImageUrl } ?: 0
        }
    }

    /**
     * Position 2 with five images reads "3 / 5".
     */
    val headerText: LiveData<String> = currentPosition.map {
        "${currentPosition.value?.plus(1)} / ${imageList.value?.size}"
    }

    suspend fun convertToImages(result: KusResult<List<Any>>): List<KusLargeImage> = withContext(defaultDispatcher) {
        // Non-success results yield no pages.
        val messages = if (result is KusResult.Success) {
            result.data
        } else {
            emptyList()
        }

        messages.filterIsInstance<KusSplitChatMessage>().filter {
            // Attachments qualify by an image content type, and other messages only as image
            // links.
            if (it.type == KusUiChatMessageType.ATTACHMENT) {
                it.attachment?.contentType?.startsWith("image") == true
            } else {
                it.type == KusUiChatMessageType.IMAGE_LINK
            }
        }.map {
            KusLargeImage(
                url = if (it.type == KusUiChatMessageType.ATTACHMENT) {
                    it.attachment?.link.orEmpty()
                } else {
                    it.body.orEmpty()
                }
            )
        }
    }

    /**
     * Uses setValue, so it must run on the main thread.
     */
    fun onPageSelected(page: Int) {
        currentPosition.value = page
    }
}
