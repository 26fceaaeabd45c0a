/*
 * Keeps one instance each of the UI repositories, the chat listener and the network monitor for
 * the whole process. The repositories are created lazily on first use. The listener and monitor
 * are built on first request under the object's lock and cached in volatile fields, so later
 * callers get the same instance.
 */
package com.dranebex.ui

import android.content.Context
import com.dranebex.ui.listeners.KusChatListenerImpl
import com.dranebex.core.DranebexCore
import com.dranebex.ui.repository.KusUiChatMessageRepository
import com.dranebex.ui.repository.KusUiConversationRepository
import com.dranebex.ui.repository.KusUiKbRepository
import com.dranebex.ui.utils.KusNetworkMonitor

/**
 * The UI's single instances: its repositories and the network monitor.
 */
internal object KusUiServiceLocator {
    /**
     * The chat provider is passed as a lambda, so DranebexCore.getInstance() runs only when the
     * repository invokes it, not when this locator creates the repository.
     */
    private val chatMessageRepository by lazy {
        KusUiChatMessageRepository { DranebexCore.getInstance().kusChatProvider() }
    }
    private val conversationRepository by lazy {
        KusUiConversationRepository { DranebexCore.getInstance().kusChatProvider() }
    }
    private val kbRepository by lazy { KusUiKbRepository() }

    @Volatile
    private var networkMonitor: KusNetworkMonitor? = null

    fun provideChatMessageRepository(): KusUiChatMessageRepository = chatMessageRepository

    fun provideConversationRepository(): KusUiConversationRepository = conversationRepository

    fun provideKbRepository(): KusUiKbRepository = kbRepository

    @Volatile
    private var chatListener: KusChatListenerImpl? = null

    /**
     * The UI's chat listener: it keeps the UI repositories in step with the chat events and shows
     * the in-app notifications.
     */
    @Synchronized
    fun provideChatListener(context: Context): KusChatListenerImpl =
        chatListener ?: KusChatListenerImpl(
            conversationRepository,
            chatMessageRepository,
            DranebexCore.getInstance().kusChatProvider(),
            context.applicationContext,
        ).also { chatListener = it }

    /**
     * Only the first caller's context builds the monitor; later contexts are ignored and the
     * cached instance is returned.
     */
    @Synchronized
    fun provideNetworkMonitor(context: Context): KusNetworkMonitor =
        networkMonitor ?: KusNetworkMonitor(context).also { networkMonitor = it }
}
