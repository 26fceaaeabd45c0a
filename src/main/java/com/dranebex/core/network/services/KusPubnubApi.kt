/*
 * Defines the PubNub-backed chat operations: setup and subscription, channel lists, message
 * history, delivery and read receipts, typing status, satisfaction ratings, presence and push
 * registration. Results come back either as KusResult values or as nullable values. A few calls
 * are plain functions that do not suspend.
 */
package com.dranebex.core.network.services

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingStatus
import com.dranebex.core.models.pubnub.KusPresenceEvent

internal interface KusPubnubApi {

    suspend fun addSatisfactionRating(
        satisfaction: KusSatisfaction,
        channelName: String,
    )

    suspend fun getLastReadTimestamp(channelNames: List<String>): Map<String, Long>?
    fun channelIdFromChannelName(channelName: String): String
    fun resetPubnub()
    fun subscribeChannel(channelId: String)
    suspend fun deregisterDeviceForPushNotifications(): KusResult<Boolean>
    suspend fun registerDeviceToken(deviceToken: String): KusResult<Boolean>
    suspend fun checkOrSubscribe()
    suspend fun initAndSubscribe(): Boolean
    /**
     * The nullable Pair lets an implementation report no result with null rather than a KusResult
     * failure.
     */
    suspend fun fetchMessagesWithoutDeliveryAction(
        channelName: String,
    ): Pair<String, List<KusChatMessage>>?

    suspend fun fetchActiveChannelList(): KusResult<List<String>>
    suspend fun fetchAllChannelList(): KusResult<List<String>>
    suspend fun fetchUnreadCountMap(): Map<String, Int>?
    suspend fun getChatHistory(
        channelName: String,
        startTimeToken: Long? = null,
    ): KusResult<List<Any>>

    /**
     * Takes the timetoken of a single message, while storeReadReceipt takes only the channel name.
     */
    suspend fun markAsDelivered(messageTimeToken: Long, channelName: String)
    suspend fun sendTypingStatus(
        typingStatus: KusTypingStatus,
        channelName: String,
    ): KusResult<Boolean>

    suspend fun storeReadReceipt(channelName: String): KusResult<Boolean>

    fun sendPresenceActivity(presenceEvent: KusPresenceEvent)
}
