/*
 * Manages the chat client's PubNub connections: it builds conversation, metadata and
 * push-notification PubNub clients from the chat settings, subscribes them to channels named after
 * the org and customer ids, and wraps publish, signal, history, message-count and
 * push-registration calls as suspend functions. Startup runs initAndSubscribe, which resets state
 * and then calls shouldInitialisePubnub to fill _customerId, _orgId and uuid. initializePubnub
 * then posts auth, creates the clients, attaches listeners and subscribes. Channel names are built
 * from _orgId and _customerId, so they must be set before most calls. Most public calls run on
 * ioDispatcher and turn failures into KusResult.Error, null or a log line.
 */
package com.dranebex.core.network.services

import android.content.Context
import com.dranebex.core.KusServiceLocator
import com.dranebex.core.DranebexCore
import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChannelType
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusChatMessageDirection
import com.dranebex.core.models.chat.KusReadReceipt
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingStatus
import com.dranebex.core.models.pubnub.KusPresenceEvent
import com.dranebex.core.models.pubnub.asChatMessage
import com.dranebex.core.models.pubnub.asList
import com.dranebex.core.models.pubnub.asListOfClosedConversation
import com.dranebex.core.models.pubnub.asMapOfChannelWithTimeToken
import com.dranebex.core.network.api.KusPubNubAuthBody
import com.dranebex.core.network.api.KusPubnubDranebexApi
import com.dranebex.core.repository.KusChatSettingRepository
import com.dranebex.core.repository.KusTrackingTokenRepository
import com.dranebex.core.utils.helpers.KusSharedPreferences
import com.dranebex.core.utils.log.KusLog
import com.pubnub.api.Endpoint
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.enums.PNLogVerbosity
import com.pubnub.api.enums.PNPushType
import com.pubnub.api.enums.PNReconnectionPolicy
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNBoundedPage
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.message_actions.PNMessageAction
import com.squareup.moshi.Moshi
import java.util.Calendar
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Holds mutable connection state with no locking, so calls that reinitialise the clients and calls
 * that use them are expected not to overlap.
 */
internal class KusPubnubService(
    private val context: Context,
    private val moshi: Moshi,
    private val trackingTokenRepository: KusTrackingTokenRepository,
    private val chatSettingRepository: KusChatSettingRepository,
    private val service: KusPubnubDranebexApi,
    internal val sharedPreferences: KusSharedPreferences,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

) : KusPubnubApi {

    /**
     * Customer id and org id are filled by shouldInitialisePubnub and cleared by resetPubnub;
     * every channel-name builder below interpolates them.
     */
    private var _customerId: String? = null
    private var _orgId: String? = null
    /**
     * Becomes true only when initializePubnub finishes subscribing; checkOrSubscribe and
     * fetchUnreadCountMap test it.
     */
    private var isInitialised = false
    /**
     * Stops repeated ONLINE presence events from subscribing to the presence channel more than
     * once.
     */
    private var isSubscribedToPresenceChannel = false
    /**
     * Read by createPNConfiguration, so shouldInitialisePubnub must replace it with the customer
     * id before the clients are created; otherwise they connect as "system".
     */
    private var uuid = "system"

    // pubnub used for conversation
    private lateinit var _pubnubConvo: PubNub

    // pubnub used for metadata
    private lateinit var _pubnubMeta: PubNub

    // pubnub used for push notifications
    private lateinit var _pushNotificationPubnub: List<PubNub>

    /**
     * Builds one client configuration per key set; the auth key is the current tracking token, or
     * empty when there is none.
     */
    private fun createPNConfiguration(pubNubKeySet: KusChatSetting.PubNubKeySet): PNConfiguration {
        val pnConfiguration = PNConfiguration()
        pnConfiguration.publishKey = pubNubKeySet.publishKey
        pnConfiguration.subscribeKey = pubNubKeySet.subscribeKey
        pnConfiguration.uuid = uuid
        pnConfiguration.authKey = trackingTokenRepository.getToken()?.token ?: ""
        pnConfiguration.secure = true
        // Request and response bodies are logged only at core log level 5; any other level turns
        // PubNub logging off.
        pnConfiguration.logVerbosity = if (DranebexCore.logLevel() == 5) PNLogVerbosity.BODY else PNLogVerbosity.NONE
        pnConfiguration.reconnectionPolicy = PNReconnectionPolicy.LINEAR
        // After a drop, reconnection is retried on a linear schedule, at most 20 times.
        pnConfiguration.maximumReconnectionRetries = 20

        return pnConfiguration
    }

    /**
     * Destroys the old conversation and metadata clients before replacing them, so their
     * connections and listeners don't survive a reinitialisation; both new clients share the
     * shared key set's configuration.
     */
    private fun createPNInstances(chatSetting: KusChatSetting) {
        if (this::_pubnubConvo.isInitialized) _pubnubConvo.destroy()
        if (this::_pubnubMeta.isInitialized) _pubnubMeta.destroy()
        val pnConfigurationPrimary = createPNConfiguration(chatSetting.sharedPubNubKeySet)
        _pubnubConvo = PubNub(pnConfigurationPrimary)
        _pubnubMeta = PubNub(pnConfigurationPrimary)
        val pushNotificationPnInstances: MutableList<PubNub> = mutableListOf()

        // Creates one push client for each org key set, so registration later runs once per key
        // set.
        chatSetting.orgPubNubKeysets?.forEach {
            pushNotificationPnInstances.add(PubNub(createPNConfiguration(it)))
        }

        // The push list is swapped only when at least one org key set exists; with none, any
        // earlier list stays, and if none was ever made, register and deregister return errors.
        if (pushNotificationPnInstances.isNotEmpty()) {
            if (this::_pushNotificationPubnub.isInitialized) _pushNotificationPubnub.forEach { it.destroy() }
            _pushNotificationPubnub = pushNotificationPnInstances
        }
    }

    /**
     * Timeout and unknown-category statuses get a specific PubNub log line and other categories a
     * debug line; the status exception is always logged at error level afterwards.
     */
    internal fun logError(pnStatus: PNStatus) {
        when (pnStatus.category) {
            PNStatusCategory.PNTimeoutCategory -> {
                KusLog.kusLogPubnub("Pubnub Error : No response received before the specified timeout")
            }

            PNStatusCategory.PNUnknownCategory -> {
                KusLog.kusLogPubnub("Pubnub Error : Non-200 HTTP response code received from the server")
            }

            else -> {
                KusLog.kusLogDebug("Pubnub Error: Status Category: ${pnStatus.category}")
            }
        }

        KusLog.kusLogError("Pubnub Error: Information : " , pnStatus.exception)
    }

    /**
     * Failures are logged and swallowed, so the caller gets no signal whether the rating was
     * published.
     */
    override suspend fun addSatisfactionRating(
        satisfaction: KusSatisfaction,
        channelName: String
    ) {
        withContext(ioDispatcher) {
            try {
                // Turns the raw satisfaction JSON into a Moshi JSON value for PubNub; a null
                // result skips the publish.
                val json = moshi.adapter(Any::class.java).toJsonValue(satisfaction.rawJson)
                if (json != null) {
                    KusLog.kusLogDebug("Publishing csat rating to pubnub $satisfaction")
                    _pubnubConvo.publish(channelName, json).await()
                } else {
                    KusLog.kusLogError("Error while posting satisfaction to pubnub. Error serializing satisfaction json")
                }

            } catch (ex: Exception) {
                KusLog.kusLogError("Error while posting satisfaction to pubnub", ex)
            }
        }
    }

    /**
     * Returns the text after ".convo-", or the whole name when that marker is absent; for example
     * "ext-convo-o1.cust-c1.convo-abc" gives "abc".
     */
    override fun channelIdFromChannelName(channelName: String): String {
        return channelName.substringAfter(".convo-", channelName)
    }

    /**
     * Safe to call repeatedly: it only reinitialises when the previous initialisation did not
     * succeed.
     */
    override suspend fun checkOrSubscribe() {
        if (!isInitialised) {
            initAndSubscribe()
        }
    }

    private fun metaChannelName(channelId: String) =
        "ext-meta-convo-$_orgId.cust-$_customerId.convo-$channelId"

    /**
     * Checks run in order: push enabled in settings, push clients created, device token stored.
     * The first failed check returns an error without any network call.
     */
    override suspend fun deregisterDeviceForPushNotifications(): KusResult<Boolean> {
        val chatSettings = chatSettingRepository.getChatSettings().dataOrNull
        val isPushEnabled = chatSettings?.isPushNotificationEnabled ?: false

        if (!isPushEnabled) return KusResult.Error(KusApplicationException("Push notification is not enabled in org"))

        if (!this::_pushNotificationPubnub.isInitialized) return KusResult.Error(
            KusApplicationException("Device deregistration will complete once Pubnub is initialised")
        )

        val deviceToken =
            sharedPreferences.getCurrentDeviceToken() ?: return KusResult.Error(KusApplicationException("Device token not found"))

        return withContext(ioDispatcher) {
            try {
                // Removes the FCM registration from the customer's push channel on each push
                // client in turn; an exception stops the loop and returns an Error, so earlier
                // clients may already be deregistered.
                _pushNotificationPubnub.forEach {
                    it.removePushNotificationsFromChannels(
                        pushType = PNPushType.FCM,
                        channels = listOf(pushChannelName()),
                        deviceId = deviceToken
                    ).await()
                }
                KusResult.Success(true)
            } catch (ex: Exception) {
                KusResult.Error(ex)
            }
        }
    }

    /**
     * Fetches up to 3 recent messages from each channel's metadata channel and reduces them to one
     * timetoken per channel for this customer. Any exception, including a null _customerId hitting
     * the !! operator, returns null.
     */
    override suspend fun getLastReadTimestamp(channelNames : List<String>): Map<String, Long>? {
        val calendar = Calendar.getInstance()
        // The lower bound is one month ago. Timetokens count 100-nanosecond units, so milliseconds
        // are multiplied by 10,000; for example, 1,000 ms becomes 10,000,000.
        calendar.add(Calendar.MONTH, -1)
        return try {
            _pubnubMeta.fetchMessages(
                channelNames.map { metaChannelNameFromChannelName(it) }, // channels
                PNBoundedPage(
                    null,  // start
                    calendar.timeInMillis * 10_000, // end
                    3 // max message per channel
                )
            ).await()?.asMapOfChannelWithTimeToken(_customerId!!)
        } catch (e: Exception) {
            KusLog.kusLogDebug("Error fetching time tokens")
            null
        }

    }

    /**
     * Replaces the first three characters, "ext" in the conversation names used here, with
     * "ext-meta". For example, "ext-convo-o1.cust-c1.convo-9" becomes
     * "ext-meta-convo-o1.cust-c1.convo-9". Names shorter than three characters throw.
     */
    private fun metaChannelNameFromChannelName(channelName: String): String {
        return channelName.replaceRange(0,3,"ext-meta")
    }

    /**
     * Adds a "delivery"/"success" message action to the message with the given timetoken through
     * the metadata client; errors are only logged.
     */
    override suspend fun markAsDelivered(messageTimetoken: Long, channelName: String) {
        withContext(ioDispatcher) {
            try {
                val pnMessageAction = PNMessageAction(
                    "delivery", "success", messageTimetoken )

                _pubnubMeta.addMessageAction(channelName,pnMessageAction).await()
            } catch (ex: Exception) {
                KusLog.kusLogError("Error while marking message as delivered in pubnub", ex)
            }
        }
    }

    fun overrideCustomerIdForTests(mock: String){
        _customerId = mock
    }
    /**
     * Swaps in the given clients directly, without destroying the old ones or adding listeners.
     */
    fun  overridePubnubInstanceForTests(mockConvoInstance: com.pubnub.api.PubNub, mockMetaInstance: com.pubnub.api.PubNub){
        _pubnubConvo = mockConvoInstance
        _pubnubMeta = mockMetaInstance
    }
    fun  overridePushNotificationPubnubInstanceForTests(mock: PubNub){
        _pushNotificationPubnub = listOf(mock)
    }

    /**
     * Uses the same settings and push-client checks as deregistration, but takes the token as an
     * argument. subscribePubnub calls it with the newly stored token.
     */
    override suspend fun registerDeviceToken(deviceToken: String): KusResult<Boolean> {
        val chatSettings = chatSettingRepository.getChatSettings().dataOrNull
        val isPushEnabled = chatSettings?.isPushNotificationEnabled ?: false

        if (!isPushEnabled) return KusResult.Error(KusApplicationException("Push notification is not enabled in org"))

        if (!this::_pushNotificationPubnub.isInitialized) return KusResult.Error(KusApplicationException("Device registration will complete once Pubnub is initialised"))

        return withContext(ioDispatcher) {
            try {
                // Registers the token for FCM on the customer's push channel on each push client;
                // the first exception returns an Error, and earlier registrations stay in place.
                _pushNotificationPubnub.forEach {
                    it.addPushNotificationsOnChannels(
                        pushType = PNPushType.FCM,
                        channels = listOf(pushChannelName()),
                        deviceId = deviceToken
                    ).await()
                }
                KusResult.Success(true)
            } catch (ex: Exception) {
                KusResult.Error(ex)
            }
        }
    }

    /**
     * Unsubscribes the conversation and metadata clients but does not destroy them, and leaves the
     * push clients untouched. Channel names built before the next shouldInitialisePubnub contain
     * "null" for the ids.
     */
    override fun resetPubnub() {
        if (this::_pubnubConvo.isInitialized) _pubnubConvo.unsubscribeAll()
        if (this::_pubnubMeta.isInitialized) _pubnubMeta.unsubscribeAll()
        _customerId = null
        _orgId = null
        isInitialised = false
        isSubscribedToPresenceChannel = false
        uuid = "system"
    }

    /**
     * Does nothing until the metadata client exists. ONLINE subscribes with presence only once;
     * OFFLINE always unsubscribes; other events are ignored.
     */
    override fun sendPresenceActivity(presence: KusPresenceEvent) {
        if (this::_pubnubMeta.isInitialized) {
            if (presence == KusPresenceEvent.ONLINE && !isSubscribedToPresenceChannel) {
                _pubnubMeta.subscribe(listOf(presenceChannelName()), withPresence = true)
                isSubscribedToPresenceChannel = true
            } else if (presence == KusPresenceEvent.OFFLINE) {
                _pubnubMeta.unsubscribe(listOf(presenceChannelName()))
                isSubscribedToPresenceChannel = false
            }
        }
    }

    override suspend fun sendTypingStatus(typingStatus: KusTypingStatus, channelName: String): KusResult<Boolean> =
        withContext(ioDispatcher) {

            // A missing customer id means initialisation has not run, so the call fails before
            // anything is sent.
            if (_customerId == null) return@withContext KusResult.Error(
                KusApplicationException("Error while sending typing status. Customer id is null")
            )

            try {
                val json = moshi.adapter(KusTypingStatus::class.java).toJsonValue(typingStatus) ?: return@withContext KusResult.Error(
                    KusApplicationException("Error while sending typing status. Typing status is null")
                )

                // Sent as a signal rather than a publish. A null result means await saw an error
                // status, which is reported as an Error.
                val res = _pubnubMeta.signal(channelName, json).await()
                if (res != null) {
                    return@withContext KusResult.Success(true)
                } else {
                    return@withContext KusResult.Error(KusApplicationException("Error while sending typing status. Response is $res"))
                }
            } catch (ex: Exception) {
                KusLog.kusLogError("Error while sending typing status", ex)
                return@withContext KusResult.Error(ex)
            }
        }

    /**
     * Ignored when the metadata client has not been created yet.
     */
    override fun subscribeChannel(name: String) {
        if (this::_pubnubMeta.isInitialized) _pubnubMeta.subscribe(listOf(name))
    }

    /**
     * Push channel for this org and customer; for example, org "o1" and customer "c1" give
     * "ext-push-o1.cust-c1".
     */
    internal fun pushChannelName(): String {
        return "ext-push-$_orgId.cust-$_customerId"
    }

    /**
     * Starts from every channel in the customer's channel group. It then removes the conversation
     * channel of each closed conversation found in the customer metadata channel's history.
     */
    override suspend fun fetchActiveChannelList(): KusResult<List<String>> = withContext(ioDispatcher) {
        try {
            val channelList = mutableListOf<String>()
            fetchAllChannelList().dataOrNull?.let {
                channelList.addAll(it)
            }

            val res = _pubnubConvo.history(customerMetaChannelName()).await()

            val closedChannelNames =
            res?.asListOfClosedConversation()?.mapNotNull { closedConversation ->
                closedConversation.channelInfo.data.channels.find{it.type == KusChannelType.CONVERSATION.value }?.name
            } ?: emptyList()

            channelList.removeAll(closedChannelNames)

            // An empty result is reported as an Error, not as an empty success; this also covers a
            // failed channel-group lookup.
            if (channelList.isNotEmpty()) {
                return@withContext KusResult.Success(channelList)
            } else {
                return@withContext KusResult.Error(KusApplicationException("Error while fetching active channel list from pubnub"))
            }
        } catch (ex: Exception) {
            KusLog.kusLogError("Error while fetching active channel list from pubnub", ex)
            return@withContext KusResult.Error(KusApplicationException("Error while fetching active channel list from pubnub"))
        }
    }

    /**
     * Lists the channels in the customer's conversation channel group; a null response from await
     * becomes an Error.
     */
    override suspend fun fetchAllChannelList(): KusResult<List<String>> = withContext(ioDispatcher) {
        try {
            val res = _pubnubConvo.listChannelsForChannelGroup(channelGroupName()).await()
            if (res != null) {
                return@withContext KusResult.Success(res.channels)
            } else {
                return@withContext KusResult.Error(KusApplicationException("Error while fetching channel list from pubnub"))
            }
        } catch (ex: Exception) {
            KusLog.kusLogError("Error while fetching channel list from pubnub", ex)
            return@withContext KusResult.Error(KusApplicationException("Error while fetching channel list from pubnub"))
        }
    }

    /**
     * Returns the channel id paired with agent messages that carry no message actions of any kind.
     * It returns null on error or when the response has no channel entry.
     */
    override suspend fun fetchMessagesWithoutDeliveryAction(channelName: String): Pair<String, List<KusChatMessage>>? =
        withContext(ioDispatcher) {

        try {
            val res = _pubnubConvo.fetchMessages(listOf(channelName), includeMessageActions = true).await()
             // Only the first channel entry in the response is read, since a single channel is
             // requested.
             res?.channels?.entries?.firstOrNull()?.value?.let {
              val chatMessages =   it.filter {
                   messages -> messages.actions.isNullOrEmpty()
                }.map{pnFetch->
                   pnFetch.asChatMessage()
               }.filter { chatMessage -> chatMessage?.direction == KusChatMessageDirection.AGENT }
                  .filterNotNull()

                return@withContext Pair(channelIdFromChannelName(channelName),chatMessages)
            }
        } catch (ex: Exception) {
            KusLog.kusLogError("Error while marking message as delivered in pubnub", ex)
        }
        return@withContext null
    }

    /**
     * Returns null until PubNub is initialised. With no-history settings, it counts only active
     * channels and skips closed ones.
     */
    override suspend fun fetchUnreadCountMap(): Map<String,Int>? = withContext(ioDispatcher) {

        if (!isInitialised) return@withContext null

        try {

            KusLog.kusLogPubnub("Fetching unread count")
            val channelList = mutableListOf<String>()
            val chatSettings = chatSettingRepository.getChatSettings().dataOrNull
            val isNoHistory = chatSettings?.noHistory ?: false
            val fetchChannelList = if(isNoHistory) {
                fetchActiveChannelList().dataOrNull
            } else {
                fetchAllChannelList().dataOrNull
            }

            fetchChannelList?.let {
                channelList.addAll(it)
            }
           // Each channel's last-read timetoken becomes the starting point for counting newer
           // messages.
           val timeTokenMap = getLastReadTimestamp(channelList)

            if (!timeTokenMap.isNullOrEmpty()) {
                // Keys and values come from the same map, so the channel list and the timetoken
                // list line up by position.
                val res = _pubnubConvo.messageCounts(
                    timeTokenMap.keys.toList(),timeTokenMap.values.toList()).await()

                // Result keys become channel ids via channelIdFromChannelName; an empty or null
                // timetoken map returns null.
                return@withContext res?.channels?.map {
                    channelIdFromChannelName(it.key) to it.value.toInt()
                }?.toMap()
            }
        } catch (ex: Exception) {
            KusLog.kusLogError("Error while fetching unread message counts", ex)
            return@withContext null
        }

        return@withContext null
    }

    /**
     * Pages history backwards from startTimeToken, or from the newest message when null, with
     * timetokens included. A null response becomes an empty success list.
     */
    override suspend fun getChatHistory(
        channelName: String,
        startTimeToken: Long?
    ): KusResult<List<Any>> {
        return withContext(ioDispatcher) {
            KusLog.kusLogDebug("Fetching pubnub history with timeToken: $startTimeToken")
            try {
                val res = _pubnubConvo.history(channelName, startTimeToken, includeTimetoken = true).await()
                return@withContext KusResult.Success(res?.asList() ?: emptyList())
            } catch (ex: Exception) {
                KusLog.kusLogError("Error while fetching chat history", ex)
                return@withContext KusResult.Error(ex)
            }
        }
    }

    /**
     * Resets first, so old subscriptions and ids are cleared even when it then returns false for
     * missing settings or a failed check.
     */
    override suspend fun initAndSubscribe(): Boolean = withContext(ioDispatcher) {
        resetPubnub()
        val chatSettings = chatSettingRepository.getChatSettings().dataOrNull ?: return@withContext false
        if (shouldInitialisePubnub(chatSettings)) {
            return@withContext initializePubnub(chatSettings)
        }
        return@withContext false
    }

    /**
     * The order matters. Auth is posted first, then the clients are created, which reads uuid and
     * the token. Listeners are attached before subscribing so no early message is missed. Only a
     * thrown exception from the auth call stops initialisation; its response isn't inspected.
     */
    internal suspend fun initializePubnub(chatSetting: KusChatSetting): Boolean {
        withContext(ioDispatcher) {
            try {
                service.postPubnubAuth(KusPubNubAuthBody(true))
                createPNInstances(chatSetting)
                // Each client gets its own listener from the service locator.
                _pubnubConvo.addListener(KusServiceLocator.providePubNubListener(context))
                _pubnubMeta.addListener(KusServiceLocator.providePubNubListener(context))
                isInitialised = subscribePubnub(chatSetting)
                KusLog.kusLogDebug("Pubnub is initialised")

            } catch (ex: Exception) {
                isInitialised = false
                KusLog.kusLogDebug("Pubnub is not initialised " + ex.localizedMessage)
            }
        }

        return isInitialised
    }

    fun overrideIsIntializedForTests(isInitialised: Boolean){
        this.isInitialised = isInitialised
    }

    /**
     * Presence channel; for example, org "o1" and customer "c1" give "shrd-cust-o1.cust-c1".
     */
    private fun presenceChannelName(): String {
        return "shrd-cust-$_orgId.cust-$_customerId"
    }

    private fun customerMetaChannelName(): String {
        return "ext-meta-cust-$_orgId.cust-$_customerId"
    }

    private fun channelGroupName(): String {
        return "ext-convo-group-$_orgId.cust-$_customerId"
    }

    /**
     * Records customer id, org id and uuid as side effects, even when it returns false. The
     * exception is a disabled chat, which returns before touching them. True only when a tracking
     * token exists, the customer id is not blank and the org id is set.
     */
    internal suspend fun shouldInitialisePubnub(chatSetting: KusChatSetting): Boolean =
        withContext(ioDispatcher) {
            if (!chatSetting.enabled) return@withContext false

            val trackingToken = trackingTokenRepository.getToken()
            _customerId = trackingTokenRepository.getCustomerId()
            _orgId = DranebexCore.orgId
            uuid = _customerId ?: "system"

            return@withContext trackingToken != null && !_customerId.isNullOrBlank() && _orgId != null
        }

    /**
     * Publishes a default read receipt through the metadata client with storage on, so it remains
     * in the channel history.
     */
    override suspend fun storeReadReceipt(channelName: String): KusResult<Boolean> =
        withContext(ioDispatcher) {
            try {
                val readReceipt = KusReadReceipt()

                val json = moshi
                    .adapter(KusReadReceipt::class.java)
                    .toJsonValue(readReceipt)

                _pubnubMeta.publish(
                    channelName,
                    json ?: KusResult.Error(
                        KusApplicationException("Error while storing read receipt. Error serializing read receipt")
                    ),
                    shouldStore = true
                ).await()

                return@withContext KusResult.Success(true)
            } catch (ex: Exception) {
                KusLog.kusLogError("Error while storing read receipt", ex)
                return@withContext KusResult.Error(KusApplicationException("Error while storing read receipt"))
            }
        }

    /**
     * Subscribes the conversation client to the customer's channel group and the metadata client
     * to the customer metadata channel. A failure in the metadata subscribe alone returns false at
     * once.
     */
    internal suspend fun subscribePubnub(chatSetting: KusChatSetting): Boolean =
        withContext(ioDispatcher) {
            try {
                KusLog.kusLogPubnub("Subscribing to pubnub channel group ${channelGroupName()} " +
                        "& meta customer channel ${customerMetaChannelName()}")

                _pubnubConvo.subscribe(channelGroups = listOf(channelGroupName()))
                try {
                    _pubnubMeta.subscribe(listOf(customerMetaChannelName()))
                } catch (ex: Exception){
                    isInitialised = false
                    KusLog.kusLogDebug("Pubnub is not initialised " + ex.localizedMessage)
                    return@withContext false
                }

                // When the typing indicator is enabled, the metadata client also subscribes to the
                // shared variant of every conversation channel in the group.
                if (chatSetting.showTypingIndicatorCustomerWeb == true) {
                    KusLog.kusLogPubnub("Subscribing to pubnub shared conversation channels ${customerMetaChannelName()}")
                    val res =
                        _pubnubConvo.listChannelsForChannelGroup(channelGroupName()).await()
                    res?.channels?.let {
                        _pubnubMeta.subscribe(it.map { channel -> sharedChannelNameFromChannelName(channel) })
                    }
                }

                // checking and registering push notif tokens
                if (!chatSetting.orgPubNubKeysets.isNullOrEmpty()) {
                    KusLog.kusLogPubnub("Push notification org keysets exists for Pubnub")
                    // When org push key sets exist, the stored new device token is trimmed and
                    // registered if not blank. The registration result is ignored, so a failure
                    // does not stop initialisation.
                    sharedPreferences.getNewDeviceToken()?.trim()?.let {
                        if (it.isNotBlank()) {
                            this@KusPubnubService.registerDeviceToken(
                                it
                            )
                        }
                    }
                }

                return@withContext true
            } catch (ex: Exception) {
                isInitialised = false
                KusLog.kusLogDebug("Pubnub is not initialised " + ex.localizedMessage)
                return@withContext false
            }
        }

    /**
     * Replaces the first three characters with "shrd"; for example, "ext-convo-o1.cust-c1.convo-9"
     * becomes "shrd-convo-o1.cust-c1.convo-9".
     */
    private fun sharedChannelNameFromChannelName(channelName: String): String {
        return channelName.replaceRange(0,3,"shrd")
    }

    /**
     * Suspends until PubNub's async callback fires. On an error status it logs and still resumes
     * with the result, so callers see a null Output instead of an exception. No cancellation
     * handler is registered, so cancelling the coroutine does not stop the request.
     */
    suspend fun <Input, Output> Endpoint<Input, Output>.await(): Output? =
        suspendCancellableCoroutine { continuation ->
            async { result, status ->
                if (status.error) {
                    logError(status)
                }
                continuation.resume(result)
            }
        }
}
