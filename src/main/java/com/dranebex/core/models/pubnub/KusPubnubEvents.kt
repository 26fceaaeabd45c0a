package com.dranebex.core.models.pubnub

import com.dranebex.core.KusServiceLocator
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusSatisfactionForm
import com.dranebex.core.models.chat.KusTypingStatus
import com.dranebex.core.utils.log.KusLog
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.pubnub.api.models.consumer.history.PNFetchMessageItem
import com.pubnub.api.models.consumer.history.PNFetchMessagesResult
import com.pubnub.api.models.consumer.history.PNHistoryResult
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult

/*
 * Reading the events carried on the chat channels. Every event is a JSON object
 * {"name": <KusPubnubMessageEventType>, "id": <id of the resource>, "data": {...}}: for a message
 * event "data" is the message, for the conversation events the conversation, for a CSAT event the
 * survey, for a merge {"relationships": {"source": {"data": {"id"}}, "target": {"data": {"id"}}}}.
 */

/** One event of a chat channel. */
data class KusPubnubMessageEvent(
    val name: String,
    val id: String?,
    val data: JsonObject?,
)

/** A conversation that the customer's meta channel reports closed, with the channels it used. */
data class KusClosedConversation(
    val id: String?,
    val channelInfo: KusChannelInfo,
)

data class KusChannelInfo(val data: KusChannelInfoData)

data class KusChannelInfoData(val channels: List<KusChannel>)

/** A realtime channel of a conversation; [type] is a [com.dranebex.core.models.chat.KusChannelType] value. */
data class KusChannel(val type: String?, val name: String?)

/** The "data" of a conversation.merged event. */
data class KusConversationMergeData(val relationships: KusMergeRelationships?)

data class KusMergeRelationships(val source: KusRelationship?, val target: KusRelationship?)

data class KusRelationship(val data: KusRelationshipData?)

data class KusRelationshipData(val id: String?, val type: String? = null)

private val gson = Gson()

/** The event in [message], or null when it is not an event object with a name. */
internal fun eventOf(message: JsonElement?): KusPubnubMessageEvent? {
    if (message == null || !message.isJsonObject) return null
    val obj = message.asJsonObject
    val name = obj.stringOrNull("name") ?: return null
    val data = obj.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
    return KusPubnubMessageEvent(name, obj.stringOrNull("id"), data)
}

private fun JsonObject.stringOrNull(key: String): String? =
    get(key)?.takeIf { it.isJsonPrimitive }?.asString

fun PNMessageResult.getMessageEvent(): KusPubnubMessageEvent? = eventOf(message)

/** The chat message of a message event (user or agent message), or null. */
internal fun chatMessageOf(message: JsonElement?): KusChatMessage? {
    val event = eventOf(message) ?: return null
    if (event.name != KusPubnubMessageEventType.USER_MESSAGE_RECEIVED &&
        event.name != KusPubnubMessageEventType.AGENT_MESSAGE_RECEIVED
    ) return null
    val data = event.data ?: return null
    return try {
        KusServiceLocator.moshi.adapter(KusChatMessage::class.java).fromJson(data.toString())
    } catch (e: Exception) {
        KusLog.kusLogError("Error while reading a chat message event", e)
        null
    }
}

fun PNMessageResult.asChatMessage(): KusChatMessage? = chatMessageOf(message)

fun PNFetchMessageItem.asChatMessage(): KusChatMessage? = chatMessageOf(message)

/** The conversation of a conversation event (ended, assistant ended), or null. */
fun PNMessageResult.asConversation(): KusConversation? {
    val data = eventOf(message)?.data ?: return null
    return try {
        KusServiceLocator.moshi.adapter(KusConversation::class.java).fromJson(data.toString())
    } catch (e: Exception) {
        KusLog.kusLogError("Error while reading a conversation event", e)
        null
    }
}

/** The survey of a CSAT event; its raw JSON is kept to be published back with the answers. */
internal fun satisfactionOf(message: JsonElement?): KusSatisfaction? {
    val event = eventOf(message) ?: return null
    if (event.name != KusPubnubMessageEventType.CSAT) return null
    val data = event.data ?: return null
    val id = data.stringOrNull("id") ?: event.id ?: return null
    val form = data.get("form")?.takeIf { it.isJsonObject }?.asJsonObject?.let {
        KusSatisfactionForm(
            it.stringOrNull("introduction"),
            it.stringOrNull("question"),
            it.get("options")?.takeIf { o -> o.isJsonArray }?.asJsonArray?.map { o -> o.asString },
        )
    }
    val raw: Map<String, Any?> = gson.fromJson(data, object : TypeToken<Map<String, Any?>>() {}.type)
    return KusSatisfaction(id, data.stringOrNull("conversationId"), form, raw)
}

fun PNMessageResult.asSatisfaction(): KusSatisfaction? = satisfactionOf(message)

fun PNMessageResult.asKusConversationMergeData(): KusConversationMergeData? {
    val event = eventOf(message) ?: return null
    val data = event.data ?: return null
    return gson.fromJson(data, KusConversationMergeData::class.java)
}

/** A typing signal: the status name, as [KusTypingStatus] is sent; null for anything else. */
fun PNSignalResult.asTypingStatus(): KusTypingStatus? {
    val value = message.takeIf { it.isJsonPrimitive }?.asString ?: return null
    return KusTypingStatus.values().firstOrNull { it.name == value }
}

/** The chat items of a channel's history, oldest first: messages and CSAT surveys. */
fun PNHistoryResult.asList(): List<Any> =
    messages.mapNotNull { item -> chatMessageOf(item.entry) ?: satisfactionOf(item.entry) }

/** The conversation.ended events in the customer's meta channel history that name their channels. */
fun PNHistoryResult.asListOfClosedConversation(): List<KusClosedConversation> =
    messages.mapNotNull { item ->
        val entry = item.entry
        if (!entry.isJsonObject) return@mapNotNull null
        val obj = entry.asJsonObject
        if (obj.stringOrNull("name") != KusPubnubMessageEventType.CONVERSATION_ENDED) return@mapNotNull null
        val info = obj.get("channelInfo")?.takeIf { it.isJsonObject } ?: return@mapNotNull null
        try {
            gson.fromJson(info, KusChannelInfo::class.java)
                ?.takeIf { it.data?.channels != null }
                ?.let { KusClosedConversation(obj.stringOrNull("id"), it) }
        } catch (e: Exception) {
            null
        }
    }

/**
 * For each conversation meta channel, the time token of the newest read receipt that [customerId]
 * stored there, keyed by the conversation channel ("ext-meta-convo-..." gives "ext-convo-...").
 */
fun PNFetchMessagesResult.asMapOfChannelWithTimeToken(customerId: String): Map<String, Long> =
    channels.mapNotNull { (metaChannel, items) ->
        val lastRead = items
            .filter { it.uuid == customerId && it.message.isJsonObject && it.message.asJsonObject.has("readAt") }
            .maxOfOrNull { it.timetoken }
            ?: return@mapNotNull null
        val channel = if (metaChannel.startsWith("ext-meta")) "ext" + metaChannel.removePrefix("ext-meta") else metaChannel
        channel to lastRead
    }.toMap()
