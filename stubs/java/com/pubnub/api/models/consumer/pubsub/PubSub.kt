// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, API up to version 9). Here: the
// events that a subscribed client's listeners receive.
package com.pubnub.api.models.consumer.pubsub

import com.google.gson.JsonElement

/**
 * A published message. [channel] is the channel it was published on, [subscription] the channel
 * group through which this client got it (null when subscribed to the channel itself).
 */
data class PNMessageResult(
    val message: JsonElement,
    val channel: String,
    val subscription: String?,
    val timetoken: Long?,
    val userMetadata: JsonElement?,
    val publisher: String?
)

/** A signal: like a message, but never stored. */
data class PNSignalResult(
    val message: JsonElement,
    val channel: String,
    val subscription: String?,
    val timetoken: Long?,
    val userMetadata: JsonElement?,
    val publisher: String?
)

/** A presence event ("join" or "leave") on a channel subscribed with presence. */
data class PNPresenceEventResult(
    val event: String?,
    val uuid: String?,
    val timestamp: Long?,
    val occupancy: Int?,
    val channel: String?,
    val subscription: String?,
    val timetoken: Long?
)
