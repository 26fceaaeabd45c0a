// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, API up to version 9). Here: the
// results of history, fetchMessages and messageCounts, read from the in-process message store.
package com.pubnub.api.models.consumer.history

import com.google.gson.JsonElement
import com.pubnub.api.models.consumer.PNBoundedPage

/** Result of history: [messages] oldest first, with the time tokens of the first and last. */
data class PNHistoryResult(
    val messages: List<PNHistoryItemResult>,
    val startTimetoken: Long,
    val endTimetoken: Long
)

/** One stored message; [timetoken] and [meta] are set only when the request asked for them. */
data class PNHistoryItemResult(
    val entry: JsonElement,
    val timetoken: Long? = null,
    val meta: JsonElement? = null
)

/** Result of fetchMessages: per channel, its messages oldest first. [page] bounds the next page. */
data class PNFetchMessagesResult(
    val channels: Map<String, List<PNFetchMessageItem>>,
    val page: PNBoundedPage?
)

/**
 * One fetched message. [actions] (type -> value -> who added it and when) is set only when the
 * request included message actions, and is then empty for a message without any.
 */
data class PNFetchMessageItem(
    val uuid: String?,
    val message: JsonElement,
    val meta: JsonElement?,
    val timetoken: Long,
    val actions: Map<String, Map<String, List<Action>>>? = null
) {
    data class Action(val uuid: String, val actionTimetoken: Long)
}

/** Result of messageCounts: per channel, how many messages came after the given time token. */
data class PNMessageCountResult(val channels: Map<String, Long>)
