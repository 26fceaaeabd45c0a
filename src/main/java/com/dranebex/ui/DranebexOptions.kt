/*
 * Holds the support UI's settings, filled in step by step through the nested Builder, whose
 * build() passes its fields to the private constructor. The brand, assistant and schedule ids are
 * var, so they can change after build. toDranebexCoreOptions hands their current values to the
 * core SDK's options, together with host, log level and locale. The two display flags stay on the
 * UI side.
 */
package com.dranebex.ui

import android.util.Log
import com.dranebex.core.DranebexCoreOptions
import java.util.Locale

/**
 * Settings of the support UI, built with [Builder]. The brand, assistant and schedule can be
 * changed later through the override calls of [Dranebex].
 */
class DranebexOptions private constructor(
    val hostDomain: String,
    val logLevel: Int,
    val userLocale: Locale?,
    var brandId: String?,
    var chatAssistantId: String?,
    var businessScheduleId: String?,
    val showInAppNotifications: Boolean,
    val shouldHideNewConversationButton: Boolean,
) {
    /**
     * Each call reads the three var ids as they stand at that moment, so an override made earlier
     * is included. showInAppNotifications and shouldHideNewConversationButton are not passed on.
     */
    internal fun toDranebexCoreOptions(): DranebexCoreOptions =
        DranebexCoreOptions.Builder(hostDomain = hostDomain, logLevel = logLevel)
            .setUserLocale(userLocale)
            .setBrandId(brandId)
            .setChatAssistantId(chatAssistantId)
            .setBusinessScheduleId(businessScheduleId)
            .build()

    class Builder {
        private var hostDomain = DranebexCoreOptions.DEFAULT_HOST_DOMAIN
        // Log.VERBOSE is the lowest android.util.Log priority, so nothing is filtered out unless a
        // higher priority is set.
        private var logLevel = Log.VERBOSE
        private var userLocale: Locale? = null
        private var brandId: String? = null
        private var chatAssistantId: String? = null
        private var businessScheduleId: String? = null
        private var showInAppNotifications = true
        private var shouldHideNewConversationButton = false

        fun setHostDomain(hostDomain: String) = apply { this.hostDomain = hostDomain }
        fun setLogLevel(logLevel: Int) = apply { this.logLevel = logLevel }
        fun setUserLocale(locale: Locale) = apply { this.userLocale = locale }
        fun setBrandId(brandId: String) = apply { this.brandId = brandId }
        fun setChatAssistantId(assistantId: String) = apply { this.chatAssistantId = assistantId }
        fun setBusinessScheduleId(scheduleId: String) = apply { this.businessScheduleId = scheduleId }
        fun showInAppNotifications(show: Boolean) = apply { this.showInAppNotifications = show }
        fun hideNewConversationButton(hide: Boolean) = apply { this.shouldHideNewConversationButton = hide }

        fun build() = DranebexOptions(
            hostDomain, logLevel, userLocale, brandId, chatAssistantId, businessScheduleId,
            showInAppNotifications, shouldHideNewConversationButton,
        )
    }
}
