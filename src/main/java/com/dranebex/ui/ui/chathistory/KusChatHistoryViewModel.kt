package com.dranebex.ui.ui.chathistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dranebex.core.models.KusChatAvailability
import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.ui.Dranebex
import com.dranebex.ui.model.KusEvent
import com.dranebex.ui.model.KusUIConversation
import com.dranebex.ui.model.toUIConversation
import com.dranebex.ui.repository.KusUiConversationRepository
import com.dranebex.ui.utils.KusNetworkMonitor
import com.dranebex.ui.utils.extensions.combine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Backs the chat history screen by joining the conversation list, chat settings, chat availability
 * and network state into LiveData for the view.
 */
internal class KusChatHistoryViewModel(
    private val chatProvider: KusChatProvider,
    private val conversationRepository: KusUiConversationRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    networkMonitor: KusNetworkMonitor
) : ViewModel() {

    private val _chatSettings = MutableLiveData<KusResult<KusChatSetting>>()
    val chatSettings: LiveData<KusResult<KusChatSetting>> = _chatSettings

    // region livedata
    private val _openConversationWithId = MutableLiveData<KusEvent<String>>()
    val openConversationWithId: LiveData<KusEvent<String>> = _openConversationWithId

    internal val conversationResult = conversationRepository.observeConversations()

    /**
     * Exposed LiveData for the swipe refresh layout.
     */
    private val _swipeRefreshValue: LiveData<Boolean> =
        conversationResult.map { result -> result is KusResult.Loading }
    val swipeRefreshValue: LiveData<Boolean> = _swipeRefreshValue

    /**
     * We use MediatorLiveData to merge the results from conversationResult and chatSettings.
     */
    val conversationList = MediatorLiveData<List<KusUIConversation>>()

    val chatAvailability = liveData {
        val result = chatProvider.isChatAvailable()
        if (result is KusResult.Success) {
            emit(result.data)
        } else {
            // Any result other than Success, errors included, is treated as disabled, so the
            // off-hours message and image are shown.
            emit(KusChatAvailability.KUS_DISABLED)
        }
    }

    /**
     * Exposed info text for when the chat is online/offline.
     * */
    val greetingText: LiveData<String?> =
        chatAvailability.combine(chatSettings) { chatAvailability, result ->
            if (chatAvailability == KusChatAvailability.KUS_ONLINE) result.dataOrNull?.greeting else result.dataOrNull?.offHoursMessage
        }

    val waitingText: LiveData<String?> =
        chatAvailability.combine(chatSettings) { chatAvailability, result ->
            if (chatAvailability == KusChatAvailability.KUS_ONLINE) result.dataOrNull?.waitMessage else ""
        }

    /**
     * Exposed LiveData for network connectivity events.
     */
    val networkConnected = networkMonitor.observeNetworkState().map { it }

    /**
     * Exposed LiveData for the network error view.
     * We show the error view if the network is connected but the fetch conversations call failed
     * and the list is empty.
     */
    val networkError = conversationResult.combine(networkConnected) { result, isConnected ->
        isConnected && result is KusResult.Error && conversationList.value.isNullOrEmpty()
    }

    val tryReconnect = networkConnected.map { KusEvent(networkMonitor.shouldReconnect(it)) }

    val emptyChatHistory: LiveData<Pair<Boolean, String?>> =
        conversationResult.combine(
            networkConnected,
            chatAvailability,
            chatSettings
        ) { conversations, isConnected, availability, settings ->

            val isEmpty =
                isConnected && conversations is KusResult.Success && conversations.data.isEmpty()
            val imgUrl = if (availability != KusChatAvailability.KUS_ONLINE)
                settings.dataOrNull?.offHoursImageUrl
            else
                null

            Pair(isEmpty, imgUrl)
        }

    val hideNewConversationButton: LiveData<Boolean> =
        conversationResult.combine(chatSettings) { result, _ -> shouldHideNewConversationButton(result) }

    val hideNewConversationButtonInEmptyView =
        liveData { emit(Dranebex.dranebexOptions?.shouldHideNewConversationButton ?: false) }

    private val _dranebexBranding = MutableLiveData<Boolean>()
    val dranebexBranding: LiveData<Boolean> = _dranebexBranding
    // endregion livedata

    // last push notification Id
    private var pushNotificationId: Int? = null

    init {
        viewModelScope.launch {
            /**
             * Load the API setting only once for the KusChatHistoryViewModel.
             * The API may not return the value, so keep the default true and override
             * it to false only if the API sends false over the wire.
             */
            val settings = chatProvider.getChatSettings()
            _chatSettings.postValue(settings)
            // Branding stays on unless the settings arrive and carry false. A failed settings call
            // leaves it on.
            _dranebexBranding.postValue(settings.dataOrNull?.showBrandingIdentifier ?: true)
        }

        // The first load is not a user refresh.
        fetchConversations(false)

        conversationList.addSource(
            conversationResult.combine(chatSettings) { conversations, settings -> Pair(conversations, settings) }
        ) { (conversationsResult, settingsResult) ->
            if (conversationsResult is KusResult.Success && settingsResult is KusResult.Success) {
                // The list is built on defaultDispatcher inside convertToModel. The launched block
                // resumes on the main thread, so setValue is used here.
                viewModelScope.launch {
                    // Drafts are dropped here as well as deleted conversations, so drafts never
                    // reach the list.
                    val conversations =
                        conversationsResult.data.filterNot { it.isConversationDeleted || it.isDraftConversation }
                    // There can be three possible champions when creating the group.
                    // 1. User returned with the conversation.
                    // 2. User on the conversation, so conversation.users.
                    // 3. None of the above, show org information.
                    conversationList.setValue(convertToModel(conversations, settingsResult.data))
                }
            }
        }
    }

    fun openChat(pushNotificationId: Int, conversationId: String) {
        // A repeated push notification id is ignored, so the same notification opens its
        // conversation only once. A conversation id of "-1" never opens anything.
        if ((this.pushNotificationId == null || pushNotificationId != this.pushNotificationId) && conversationId != "-1") {
            _openConversationWithId.postValue(KusEvent(conversationId))
            // The id is stored only after an open is posted, so an ignored "-1" call does not
            // block a later call with the same notification id.
            this.pushNotificationId = pushNotificationId
        }
    }

    suspend fun convertToModel(
        conversations: List<KusConversation>,
        settings: KusChatSetting
    ): List<KusUIConversation> = withContext(defaultDispatcher) {
        // Deleted conversations are skipped; closed conversations with a satisfaction
        // are shown with the team's information.
        conversations.filterNot { it.isConversationDeleted }.map { conversation ->
            if (conversation.isConversationClosed && conversation.satisfaction != null) {
                // Create team
                conversation.toUIConversation(
                    KusUser(
                        teamName = settings.teamName,
                        teamIconUrl = settings.teamIconUrl
                    )
                )
            } else {
                // Create team if there's not any user, otherwise use it.
                conversation.toUIConversation(conversation.users?.firstOrNull() ?: KusUser(
                    teamName = settings.teamName,
                    teamIconUrl = settings.teamIconUrl
                )
                )
            }
        }
    }

    fun fetchConversations(isRefreshing: Boolean) {
        viewModelScope.launch { conversationRepository.fetchConversations(isRefreshing) }
    }

    /**
     * Calculate if we should hide the new conversation button given a list of conversations.
     */
    private fun shouldHideNewConversationButton(result: KusResult<List<KusConversation>>): Boolean {
        if (Dranebex.dranebexOptions?.shouldHideNewConversationButton == true) {
            return true
        }

        // This reads the latest settings. It treats them as not single-session until they load,
        // and settings arriving later re-run this check.
        val singleSessionChat = _chatSettings.value?.dataOrNull?.singleSessionChat ?: false
        return when (result) {
            // Hide the button on error; while loading, hide it only for a single session chat.
            is KusResult.Error -> true
            is KusResult.Loading -> singleSessionChat
            is KusResult.Success -> {
                // 1. If singleSessionChat is true and the list
                // doesn't have any open conversation, show the new chat button.
                // 2. If singleSessionChat is true and the list has at least one open conversation,
                // hide the new chat button.
                // 3. If the list is empty, hide the button.
                // 4. If singleSessionChat is false and the list is not empty, show the button.
                // Count open conversations
                var openConversations = 0
                // A conversation counts as open only if it is not closed, not deleted and not a
                // draft.
                result.data.forEach { conversation ->
                    if (!conversation.isConversationClosed && !conversation.isConversationDeleted && !conversation.isDraftConversation)
                        openConversations += 1
                }

                // An empty list hides the button whatever the setting. With single-session chat
                // and one open conversation it is hidden; without single-session chat, any
                // non-empty list shows it.
                if (result.data.isEmpty())
                    true
                else
                    singleSessionChat && openConversations > 0
            }
        }
    }
}
