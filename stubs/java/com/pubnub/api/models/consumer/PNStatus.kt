// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, API up to version 9). Here: the
// status that every request and every subscribe change reports.
package com.pubnub.api.models.consumer

import com.pubnub.api.PubNubException
import com.pubnub.api.enums.PNOperationType
import com.pubnub.api.enums.PNStatusCategory

/** [error] is true when the request failed; [exception] then says why. */
data class PNStatus(
    val category: PNStatusCategory,
    val error: Boolean,
    val operation: PNOperationType,
    val exception: PubNubException? = null,
    val affectedChannels: List<String> = emptyList(),
    val affectedChannelGroups: List<String> = emptyList()
)
