// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, API up to version 9). Here: the
// page bounds of fetchMessages.
package com.pubnub.api.models.consumer

/**
 * Messages older than [start] (exclusive) and not older than [end] (inclusive), at most [limit]
 * per channel; a null bound is open.
 */
data class PNBoundedPage(
    val start: Long? = null,
    val end: Long? = null,
    val limit: Int? = null
)
