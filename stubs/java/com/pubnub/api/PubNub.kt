// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, API up to version 9), which Maven
// Central does not serve in that form. Here: a client of the in-process PubNub (InProcessNetwork).
// publish/signal deliver to the listeners of every client in this process that is subscribed to
// the channel (directly or through a channel group) under the same subscribe key; publish also
// stores the message for history/fetchMessages/messageCounts; message actions are stored on their
// message and announced; push registrations are recorded. No request leaves the process.
package com.pubnub.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.pubnub.api.InProcessNetwork.StoredMessage
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNOperationType
import com.pubnub.api.enums.PNPushType
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNBoundedPage
import com.pubnub.api.models.consumer.PNPublishResult
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.channel_group.PNChannelGroupsAddChannelResult
import com.pubnub.api.models.consumer.channel_group.PNChannelGroupsAllChannelsResult
import com.pubnub.api.models.consumer.history.PNFetchMessageItem
import com.pubnub.api.models.consumer.history.PNFetchMessagesResult
import com.pubnub.api.models.consumer.history.PNHistoryItemResult
import com.pubnub.api.models.consumer.history.PNHistoryResult
import com.pubnub.api.models.consumer.history.PNMessageCountResult
import com.pubnub.api.models.consumer.message_actions.PNAddMessageActionResult
import com.pubnub.api.models.consumer.message_actions.PNMessageAction
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import com.pubnub.api.models.consumer.push.PNPushAddChannelResult
import com.pubnub.api.models.consumer.push.PNPushRemoveChannelResult
import java.util.concurrent.CopyOnWriteArrayList

class PubNub(val configuration: PNConfiguration) {

    private val listeners = CopyOnWriteArrayList<SubscribeCallback>()
    // Guarded by InProcessNetwork.lock.
    private val channels = LinkedHashSet<String>()
    private val channelGroups = LinkedHashSet<String>()
    private val presenceChannels = LinkedHashSet<String>()

    private val network get() = InProcessNetwork.keySet(configuration.subscribeKey)

    fun addListener(listener: SubscribeCallback) {
        listeners.add(listener)
    }

    fun removeListener(listener: SubscribeCallback) {
        listeners.remove(listener)
    }

    // ---- subscribe ----

    /** Starts receiving what is published on [channels] and on the channels of [channelGroups]. */
    fun subscribe(
        channels: List<String> = emptyList(),
        channelGroups: List<String> = emptyList(),
        withPresence: Boolean = false,
        withTimetoken: Long = 0L
    ) {
        val joins = ArrayList<Pair<String, Int>>()
        synchronized(InProcessNetwork.lock) {
            network.clients.add(this)
            for (channel in channels) {
                if (this.channels.add(channel)) joins.add(channel to occupancy(channel))
            }
            this.channelGroups.addAll(channelGroups)
            if (withPresence) presenceChannels.addAll(channels)
        }
        announceStatus(PNStatus(PNStatusCategory.PNConnectedCategory, false, PNOperationType.PNSubscribeOperation, null, channels, channelGroups))
        for ((channel, occupancy) in joins) announcePresence("join", channel, occupancy)
    }

    /** Stops receiving [channels] and [channelGroups]. */
    fun unsubscribe(channels: List<String> = emptyList(), channelGroups: List<String> = emptyList()) {
        val leaves = ArrayList<Pair<String, Int>>()
        synchronized(InProcessNetwork.lock) {
            for (channel in channels) {
                if (this.channels.remove(channel)) {
                    presenceChannels.remove(channel)
                    leaves.add(channel to occupancy(channel))
                }
            }
            this.channelGroups.removeAll(channelGroups.toSet())
        }
        for ((channel, occupancy) in leaves) announcePresence("leave", channel, occupancy)
        announceStatus(PNStatus(PNStatusCategory.PNAcknowledgmentCategory, false, PNOperationType.PNUnsubscribeOperation, null, channels, channelGroups))
    }

    fun unsubscribeAll() {
        val (chs, groups) = synchronized(InProcessNetwork.lock) { channels.toList() to channelGroups.toList() }
        unsubscribe(chs, groups)
    }

    /** Ends this client: it leaves its channels and tells its listeners nothing more. */
    fun destroy() {
        unsubscribeAll()
        listeners.clear()
        synchronized(InProcessNetwork.lock) { network.clients.remove(this) }
    }

    // ---- publish ----

    /** Sends [message] to [channel]'s subscribers; stores it for history when [shouldStore]. */
    fun publish(
        channel: String,
        message: Any,
        meta: Any? = null,
        shouldStore: Boolean? = null
    ): Endpoint<Unit, PNPublishResult> = Endpoint(PNOperationType.PNPublishOperation, listOf(channel)) {
        requirePublishKey()
        val json = toJson(message)
        val metaJson = meta?.let { toJson(it) }
        val timetoken = InProcessNetwork.nextTimetoken()
        val publisher = configuration.uuid
        val receivers = synchronized(InProcessNetwork.lock) {
            if (shouldStore != false) {
                network.channels.getOrPut(channel) { ArrayList() }.add(StoredMessage(timetoken, json, publisher, metaJson))
            }
            receiversOf(channel)
        }
        for ((client, subscription) in receivers) {
            client.deliver { l -> l.message(client, PNMessageResult(json, channel, subscription, timetoken, metaJson, publisher)) }
        }
        PNPublishResult(timetoken)
    }

    /** Sends a signal: delivered like a message, never stored. */
    fun signal(channel: String, message: Any): Endpoint<Unit, PNPublishResult> =
        Endpoint(PNOperationType.PNSignalOperation, listOf(channel)) {
            requirePublishKey()
            val json = toJson(message)
            val timetoken = InProcessNetwork.nextTimetoken()
            val publisher = configuration.uuid
            val receivers = synchronized(InProcessNetwork.lock) { receiversOf(channel) }
            for ((client, subscription) in receivers) {
                client.deliver { l -> l.signal(client, PNSignalResult(json, channel, subscription, timetoken, null, publisher)) }
            }
            PNPublishResult(timetoken)
        }

    // ---- storage ----

    /**
     * Stored messages of [channel] older than [start] and not older than [end], oldest first: the
     * newest [count] of them, or the oldest [count] when [reverse].
     */
    fun history(
        channel: String,
        start: Long? = null,
        end: Long? = null,
        count: Int = 100,
        reverse: Boolean = false,
        includeTimetoken: Boolean = false,
        includeMeta: Boolean = false
    ): Endpoint<Unit, PNHistoryResult> = Endpoint(PNOperationType.PNHistoryOperation, listOf(channel)) {
        val limit = count.coerceIn(1, 100)
        val inRange = synchronized(InProcessNetwork.lock) { storedIn(channel, start, end) }
        val page = if (reverse) inRange.take(limit) else inRange.takeLast(limit)
        PNHistoryResult(
            page.map {
                PNHistoryItemResult(it.message, if (includeTimetoken) it.timetoken else null, if (includeMeta) it.meta else null)
            },
            page.firstOrNull()?.timetoken ?: 0L,
            page.lastOrNull()?.timetoken ?: 0L
        )
    }

    /**
     * For each of [channels] that has stored messages within [page], the newest of them (at most
     * page.limit, by default 100 for one channel and 25 for several or with actions), oldest first.
     */
    fun fetchMessages(
        channels: List<String>,
        page: PNBoundedPage = PNBoundedPage(),
        includeMeta: Boolean = false,
        includeMessageActions: Boolean = false
    ): Endpoint<Unit, PNFetchMessagesResult> = Endpoint(PNOperationType.PNFetchMessagesOperation, channels) {
        if (channels.isEmpty()) throw PubNubException("Channel missing", 400)
        if (includeMessageActions && channels.size > 1) throw PubNubException("Only one channel is allowed with message actions", 400)
        val max = if (channels.size == 1 && !includeMessageActions) 100 else 25
        val limit = (page.limit ?: max).coerceIn(1, max)
        var truncatedAt: Long? = null
        val result = LinkedHashMap<String, List<PNFetchMessageItem>>()
        synchronized(InProcessNetwork.lock) {
            for (channel in channels) {
                val inRange = storedIn(channel, page.start, page.end)
                if (inRange.isEmpty()) continue
                val taken = inRange.takeLast(limit)
                if (taken.size < inRange.size) {
                    truncatedAt = minOf(truncatedAt ?: Long.MAX_VALUE, taken.first().timetoken)
                }
                result[channel] = taken.map { stored ->
                    PNFetchMessageItem(
                        uuid = stored.publisher,
                        message = stored.message,
                        meta = if (includeMeta) stored.meta else null,
                        timetoken = stored.timetoken,
                        actions = if (includeMessageActions) stored.actions.mapValues { (_, byValue) ->
                            byValue.mapValues { (_, who) -> who.map { PNFetchMessageItem.Action(it.first, it.second) } }
                        } else null
                    )
                }
            }
        }
        PNFetchMessagesResult(result, truncatedAt?.let { PNBoundedPage(it, page.end, page.limit) })
    }

    /**
     * Per channel, the number of stored messages newer than its time token: [channelsTimetoken]
     * holds one token for all channels or one per channel, in the same order.
     */
    fun messageCounts(channels: List<String>, channelsTimetoken: List<Long>): Endpoint<Unit, PNMessageCountResult> =
        Endpoint(PNOperationType.PNMessageCountOperation, channels) {
            if (channels.isEmpty()) throw PubNubException("Channel missing", 400)
            if (channelsTimetoken.size != 1 && channelsTimetoken.size != channels.size) {
                throw PubNubException("Channels and timetokens are not equal in size", 400)
            }
            val counts = LinkedHashMap<String, Long>()
            synchronized(InProcessNetwork.lock) {
                channels.forEachIndexed { i, channel ->
                    val after = if (channelsTimetoken.size == 1) channelsTimetoken[0] else channelsTimetoken[i]
                    counts[channel] = (network.channels[channel] ?: emptyList<StoredMessage>()).count { it.timetoken > after }.toLong()
                }
            }
            PNMessageCountResult(counts)
        }

    /** Attaches [messageAction] to the stored message of [channel] it names, and announces it. */
    fun addMessageAction(channel: String, messageAction: PNMessageAction): Endpoint<Unit, PNAddMessageActionResult> =
        Endpoint(PNOperationType.PNAddMessageAction, listOf(channel)) {
            requirePublishKey()
            val actionTimetoken = InProcessNetwork.nextTimetoken()
            val uuid = configuration.uuid
            val receivers = synchronized(InProcessNetwork.lock) {
                val stored = network.channels[channel]?.firstOrNull { it.timetoken == messageAction.messageTimetoken }
                    ?: throw PubNubException("Message not found", 400)
                stored.actions.getOrPut(messageAction.type) { LinkedHashMap() }
                    .getOrPut(messageAction.value) { ArrayList() }
                    .add(uuid to actionTimetoken)
                receiversOf(channel)
            }
            val added = PNMessageAction(messageAction.type, messageAction.value, messageAction.messageTimetoken).also {
                it.uuid = uuid
                it.actionTimetoken = actionTimetoken
            }
            for ((client, _) in receivers) {
                client.deliver { l -> l.messageAction(client, PNMessageActionResult("added", added, channel, uuid)) }
            }
            PNAddMessageActionResult(added)
        }

    // ---- push ----

    /** Records that [channels] push to the device [deviceId]. */
    fun addPushNotificationsOnChannels(
        pushType: PNPushType,
        channels: List<String>,
        deviceId: String
    ): Endpoint<Unit, PNPushAddChannelResult> =
        Endpoint(PNOperationType.PNAddPushNotificationsOnChannelsOperation, channels) {
            if (deviceId.isBlank()) throw PubNubException("Device ID missing", 400)
            if (channels.isEmpty()) throw PubNubException("Channel missing", 400)
            synchronized(InProcessNetwork.lock) {
                network.pushChannels.getOrPut("$pushType:$deviceId") { LinkedHashSet() }.addAll(channels)
            }
            PNPushAddChannelResult()
        }

    /** Removes [channels] from the device [deviceId]'s push channels. */
    fun removePushNotificationsFromChannels(
        pushType: PNPushType,
        channels: List<String>,
        deviceId: String
    ): Endpoint<Unit, PNPushRemoveChannelResult> =
        Endpoint(PNOperationType.PNRemovePushNotificationsFromChannelsOperation, channels) {
            if (deviceId.isBlank()) throw PubNubException("Device ID missing", 400)
            if (channels.isEmpty()) throw PubNubException("Channel missing", 400)
            synchronized(InProcessNetwork.lock) {
                network.pushChannels["$pushType:$deviceId"]?.removeAll(channels.toSet())
            }
            PNPushRemoveChannelResult()
        }

    // ---- channel groups ----

    /** The channels in [channelGroup]; empty for a group that has none. */
    fun listChannelsForChannelGroup(channelGroup: String): Endpoint<Unit, PNChannelGroupsAllChannelsResult> =
        Endpoint(PNOperationType.PNChannelsForGroupOperation, emptyList()) {
            val list = synchronized(InProcessNetwork.lock) { network.groups[channelGroup]?.toList() ?: emptyList() }
            PNChannelGroupsAllChannelsResult(list)
        }

    /** Adds [channels] to [channelGroup] (how a group gets its channels). */
    fun addChannelsToChannelGroup(channels: List<String>, channelGroup: String): Endpoint<Unit, PNChannelGroupsAddChannelResult> =
        Endpoint(PNOperationType.PNAddChannelsToGroupOperation, channels) {
            if (channels.isEmpty()) throw PubNubException("Channel missing", 400)
            synchronized(InProcessNetwork.lock) { network.groups.getOrPut(channelGroup) { LinkedHashSet() }.addAll(channels) }
            PNChannelGroupsAddChannelResult()
        }

    // ---- internals ----

    private fun requirePublishKey() {
        if (configuration.publishKey.isBlank()) throw PubNubException("Publish key not configured", 400)
    }

    private fun toJson(value: Any): JsonElement = value as? JsonElement
        ?: try {
            gson.toJsonTree(value)
        } catch (e: Exception) {
            throw PubNubException("Could not serialize the message: ${e.message}", 400, e)
        }

    /** Call with the lock held: stored messages of [channel] with start > time token >= end. */
    private fun storedIn(channel: String, start: Long?, end: Long?): List<StoredMessage> =
        (network.channels[channel] ?: emptyList<StoredMessage>())
            .filter { (start == null || it.timetoken < start) && (end == null || it.timetoken >= end) }

    /** Call with the lock held: each client that gets [channel], with the group it comes through. */
    private fun receiversOf(channel: String): List<Pair<PubNub, String?>> =
        network.clients.mapNotNull { client ->
            when {
                channel in client.channels -> client to null
                else -> client.channelGroups.firstOrNull { network.groups[it]?.contains(channel) == true }
                    ?.let { client to it }
            }
        }

    /** Call with the lock held: how many clients are subscribed to [channel]. */
    private fun occupancy(channel: String): Int = network.clients.count { channel in it.channels }

    private fun deliver(event: (SubscribeCallback) -> Unit) {
        InProcessNetwork.delivery.execute { listeners.forEach(event) }
    }

    private fun announceStatus(status: PNStatus) = deliver { it.status(this, status) }

    private fun announcePresence(event: String, channel: String, occupancy: Int) {
        val timetoken = InProcessNetwork.nextTimetoken()
        val watchers = synchronized(InProcessNetwork.lock) {
            network.clients.filter { channel in it.presenceChannels }
        }
        for (client in watchers) {
            client.deliver { l ->
                l.presence(client, PNPresenceEventResult(event, configuration.uuid, timetoken / 10_000_000L, occupancy, channel, null, timetoken))
            }
        }
    }

    private companion object {
        val gson = Gson()
    }
}
