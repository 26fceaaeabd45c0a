// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, API up to version 9). Here: a
// message action (e.g. type "delivery", value "success") attached to a stored message.
package com.pubnub.api.models.consumer.message_actions

/** [uuid] and [actionTimetoken] are filled in when the action is added. */
data class PNMessageAction(
    val type: String,
    val value: String,
    val messageTimetoken: Long
) {
    var uuid: String? = null
    var actionTimetoken: Long? = null
}

/** Result of addMessageAction: the action as stored. */
data class PNAddMessageActionResult(val action: PNMessageAction)
