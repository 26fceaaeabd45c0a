// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, API up to version 9). Here: the
// result of publish and signal.
package com.pubnub.api.models.consumer

/** [timetoken] is the time token the message got. */
data class PNPublishResult(val timetoken: Long)
