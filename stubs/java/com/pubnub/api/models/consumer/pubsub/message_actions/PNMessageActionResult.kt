// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, API up to version 9). Here: the
// event a subscribed client gets when a message action is added on a channel.
package com.pubnub.api.models.consumer.pubsub.message_actions

import com.pubnub.api.models.consumer.message_actions.PNMessageAction

/** [event] is "added". */
data class PNMessageActionResult(
    val event: String,
    val data: PNMessageAction,
    val channel: String,
    val publisher: String?
)
