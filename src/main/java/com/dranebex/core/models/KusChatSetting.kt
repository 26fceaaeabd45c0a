package com.dranebex.core.models

import com.squareup.moshi.JsonClass

/**
 * The org's chat settings, read from the public chat settings endpoint.
 */
@JsonClass(generateAdapter = true)
data class KusChatSetting(
    val enabled: Boolean = false,
    val teamName: String?,
    val teamIconUrl: String?,
    val greeting: String?,
    val waitMessage: String?,
    val offHoursMessage: String?,
    val offHoursImageUrl: String?,
    val scheduleId: String?,
    val knowledgeBaseId: String?,
    val brandId: String?,
    val activeAssistant: String?,
    val noHistory: Boolean?,
    val singleSessionChat: Boolean?,
    val showBrandingIdentifier: Boolean?,
    val showTypingIndicatorCustomerWeb: Boolean?,
    val isPushNotificationEnabled: Boolean?,
    val sharedPubNubKeySet: PubNubKeySet,
    val orgPubNubKeysets: List<PubNubKeySet>?,
) {
    /**
     * One PubNub key set (publish and subscribe keys).
     */
    @JsonClass(generateAdapter = true)
    data class PubNubKeySet(
        val publishKey: String,
        val subscribeKey: String,
    )
}
