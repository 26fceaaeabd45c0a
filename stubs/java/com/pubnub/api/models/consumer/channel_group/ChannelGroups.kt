// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, API up to version 9). Here: the
// results of the channel group calls.
package com.pubnub.api.models.consumer.channel_group

/** Result of listChannelsForChannelGroup. */
data class PNChannelGroupsAllChannelsResult(val channels: List<String>)

/** Result of addChannelsToChannelGroup. */
class PNChannelGroupsAddChannelResult
