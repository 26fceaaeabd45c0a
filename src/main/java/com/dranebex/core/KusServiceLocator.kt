/*
 * Lazily builds the chat SDK's network managers, repositories, providers and PubNub objects and
 * caches each one, so later calls get the stored instance. Every provider goes through single,
 * which checks its field, then creates and stores under one lock. A provider's create block calls
 * the providers of its dependencies first, nesting inside that lock. Dependents reach the realtime
 * API through lambdas that call providePubnubApi only when invoked, and one listener manager is
 * shared by the PubNub listener and the chat provider.
 */
package com.dranebex.core

import android.content.Context
import com.dranebex.core.listeners.KusListenerManagerImpl
import com.dranebex.core.models.kb.KusArticleFeedbackIdAdapterFactory
import com.dranebex.core.network.interceptors.KusHeadersInterceptor
import com.dranebex.core.network.services.KusClientNetworkManager
import com.dranebex.core.network.services.KusPublicNetworkManager
import com.dranebex.core.network.services.KusPubnubApi
import com.dranebex.core.network.services.KusPubnubListener
import com.dranebex.core.network.services.KusPubnubService
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.core.providers.KusKbProvider
import com.dranebex.core.providers.KusPushRegistrationProvider
import com.dranebex.core.repository.KusChatSettingRepository
import com.dranebex.core.repository.KusTrackingTokenRepository
import com.dranebex.core.repository.chat.KusAssistantRepository
import com.dranebex.core.repository.chat.KusChatMessageRepository
import com.dranebex.core.repository.chat.KusConversationRepository
import com.dranebex.core.repository.chat.KusUserRepository
import com.dranebex.core.repository.chat.KusUserRepositoryImpl
import com.dranebex.core.utils.helpers.KusSharedPreferences
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient

/**
 * Builds the SDK's objects once and hands out the same instances afterwards. Everything is
 * created lazily from the application context.
 */
internal object KusServiceLocator {

    /**
     * Kotlin's default lazy is synchronized, so racing threads still get one Moshi, which goes to
     * the network managers, the token repository and the PubNub service.
     */
    val moshi: Moshi by lazy {
        Moshi.Builder()
            .add(KusArticleFeedbackIdAdapterFactory())
            .build()
    }

    /**
     * The realtime (PubNub) side of chat. Null until a [KusPubnubApi] is set here; every caller
     * treats null as "no realtime connection".
     */
    @Volatile
    var pubnubApi: KusPubnubApi? = null

    /**
     * One lock for all the caches below; JVM monitors are reentrant, so a create block can call
     * other providers, which take the same lock, without deadlocking.
     */
    private val lock = Any()
    /**
     * Private caches written only by single under the lock; nothing here clears them, so an object
     * once built lives as long as the process.
     */
    private var sharedPreferences: KusSharedPreferences? = null
    private var trackingTokenRepository: KusTrackingTokenRepository? = null
    private var publicNetworkManager: KusPublicNetworkManager? = null
    private var clientNetworkManager: KusClientNetworkManager? = null
    private var chatSettingRepository: KusChatSettingRepository? = null
    private var assistantRepository: KusAssistantRepository? = null
    private var userRepository: KusUserRepository? = null
    private var conversationRepository: KusConversationRepository? = null
    private var chatMessageRepository: KusChatMessageRepository? = null
    private var chatProvider: KusChatProvider? = null
    private var kbProvider: KusKbProvider? = null
    private var pushRegistrationProvider: KusPushRegistrationProvider? = null
    private var pubNubListener: KusPubnubListener? = null

    /**
     * One shared instance, so listeners registered on it get events raised by both the PubNub
     * listener and the chat provider.
     */
    val listenerManager: KusListenerManagerImpl by lazy { KusListenerManagerImpl() }

    /**
     * Returns current() when it is non-null; otherwise runs create, stores the result and returns
     * it, all under the lock so two threads never build two copies. If create throws, nothing is
     * stored and the next call tries again.
     */
    private fun <T> single(current: () -> T?, store: (T) -> Unit, create: () -> T): T =
        synchronized(lock) { current() ?: create().also(store) }

    /**
     * A new builder for each client: the network managers add their own interceptors to it.
     */
    private fun httpClientBuilder(): OkHttpClient.Builder =
        OkHttpClient.Builder().addInterceptor(KusHeadersInterceptor(DranebexCore.dranebexOptions?.userLocale))

    /**
     * Holds the application context, so the cached object keeps no activity alive.
     */
    fun provideSharedPreferences(context: Context): KusSharedPreferences =
        single({ sharedPreferences }, { sharedPreferences = it }) { KusSharedPreferences(context.applicationContext) }

    fun provideTrackingTokenRepository(context: Context): KusTrackingTokenRepository =
        single({ trackingTokenRepository }, { trackingTokenRepository = it }) {
            KusTrackingTokenRepository(provideSharedPreferences(context), moshi)
        }

    fun providePublicNetworkManager(context: Context): KusPublicNetworkManager =
        single({ publicNetworkManager }, { publicNetworkManager = it }) {
            // DranebexCore.baseUrl() and the header locale are read only when this manager is
            // first built, since later calls return the cache.
            KusPublicNetworkManager(httpClientBuilder(), moshi, DranebexCore.baseUrl(), context.applicationContext)
        }

    fun provideClientNetworkManager(context: Context): KusClientNetworkManager =
        single({ clientNetworkManager }, { clientNetworkManager = it }) {
            // Unlike the public manager, it also takes the tracking token repository, and its
            // chatService backs the assistant, user, conversation and message repositories.
            KusClientNetworkManager(
                httpClientBuilder(),
                moshi,
                DranebexCore.baseUrl(),
                provideTrackingTokenRepository(context),
            )
        }

    fun provideChatSettingRepository(context: Context): KusChatSettingRepository =
        single({ chatSettingRepository }, { chatSettingRepository = it }) {
            // Settings come through the public manager's chatService, which is built without the
            // tracking token repository.
            KusChatSettingRepository(providePublicNetworkManager(context).chatService)
        }

    fun provideAssistantRepository(context: Context): KusAssistantRepository =
        single({ assistantRepository }, { assistantRepository = it }) {
            KusAssistantRepository(provideClientNetworkManager(context).chatService)
        }

    fun provideUserRepository(context: Context): KusUserRepository =
        single({ userRepository }, { userRepository = it }) {
            // Needs the assistant repository, so asking for users first also builds and caches
            // that repository.
            KusUserRepositoryImpl(provideClientNetworkManager(context).chatService, provideAssistantRepository(context))
        }

    fun provideConversationRepository(context: Context): KusConversationRepository =
        single({ conversationRepository }, { conversationRepository = it }) {
            KusConversationRepository(provideClientNetworkManager(context).chatService)
        }

    fun provideChatMessageRepository(context: Context): KusChatMessageRepository =
        single({ chatMessageRepository }, { chatMessageRepository = it }) {
            // The last argument is a lambda, so building this repository does not itself build the
            // PubNub service.
            KusChatMessageRepository(
                provideClientNetworkManager(context).chatService,
                provideUserRepository(context),
                provideTrackingTokenRepository(context),
                { providePubnubApi(context) },
            )
        }

    /**
     * The realtime side: [pubnubApi] when one was set, else a [KusPubnubService] built here and
     * kept in [pubnubApi].
     */
    fun providePubnubApi(context: Context): KusPubnubApi =
        single({ pubnubApi }, { pubnubApi = it }) {
            // Runs only while pubnubApi is null; a value set there earlier is returned instead,
            // and this block never runs.
            KusPubnubService(
                context.applicationContext,
                moshi,
                provideTrackingTokenRepository(context),
                provideChatSettingRepository(context),
                provideClientNetworkManager(context).pubnubService,
                provideSharedPreferences(context),
            )
        }

    /** The one listener of the PubNub clients: it turns their events into repository updates and callbacks. */
    fun providePubNubListener(context: Context): KusPubnubListener =
        single({ pubNubListener }, { pubNubListener = it }) {
            // Gets the same cached repositories and realtime API as the chat provider, plus the
            // shared listener manager.
            KusPubnubListener(
                provideChatMessageRepository(context),
                provideConversationRepository(context),
                provideUserRepository(context),
                provideTrackingTokenRepository(context),
                providePubnubApi(context),
                listenerManager,
            )
        }

    fun getChatProvider(context: Context): KusChatProvider =
        single({ chatProvider }, { chatProvider = it }) {
            // The trailing lambda defers providePubnubApi until the provider invokes it.
            KusChatProvider(
                provideChatSettingRepository(context),
                provideConversationRepository(context),
                provideChatMessageRepository(context),
                provideUserRepository(context),
                provideAssistantRepository(context),
                provideTrackingTokenRepository(context),
                listenerManager,
            ) { providePubnubApi(context) }
        }

    fun getKBProvider(context: Context): KusKbProvider =
        single({ kbProvider }, { kbProvider = it }) {
            KusKbProvider(providePublicNetworkManager(context).kbService, provideChatSettingRepository(context))
        }

    @Suppress("FunctionName")
    fun KusPushRegistrationProvider(context: Context): KusPushRegistrationProvider =
        single({ pushRegistrationProvider }, { pushRegistrationProvider = it }) {
            // This call passes two arguments, so it resolves to the class constructor rather than
            // to this one-argument function of the same name.
            KusPushRegistrationProvider(provideSharedPreferences(context)) { providePubnubApi(context) }
        }
}
