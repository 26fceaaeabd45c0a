package com.dranebex.core

import android.util.Log
import java.util.Locale

/**
 * Optional settings of [DranebexCore]: the backend host domain, the log level (an
 * android.util.Log priority), the user's locale and the assistant, brand and business schedule
 * that override the org defaults.
 */
class DranebexCoreOptions private constructor(
    val hostDomain: String,
    val logLevel: Int,
    val userLocale: Locale?,
    val assistantId: String?,
    val brandId: String?,
    val scheduleId: String?,
) {
    /**
     * A copy with the given overrides replaced.
     */
    internal fun copyWith(
        assistantId: String? = this.assistantId,
        brandId: String? = this.brandId,
        scheduleId: String? = this.scheduleId,
    ): DranebexCoreOptions =
        DranebexCoreOptions(hostDomain, logLevel, userLocale, assistantId, brandId, scheduleId)

    class Builder(
        private var hostDomain: String = DEFAULT_HOST_DOMAIN,
        private var logLevel: Int = Log.VERBOSE,
    ) {
        private var userLocale: Locale? = null
        private var assistantId: String? = null
        private var brandId: String? = null
        private var scheduleId: String? = null

        fun setHostDomain(hostDomain: String) = apply { this.hostDomain = hostDomain }
        fun setLogLevel(logLevel: Int) = apply { this.logLevel = logLevel }
        fun setUserLocale(locale: Locale?) = apply { this.userLocale = locale }
        fun setChatAssistantId(assistantId: String?) = apply { this.assistantId = assistantId }
        fun setBrandId(brandId: String?) = apply { this.brandId = brandId }
        fun setBusinessScheduleId(scheduleId: String?) = apply { this.scheduleId = scheduleId }

        fun build() = DranebexCoreOptions(hostDomain, logLevel, userLocale, assistantId, brandId, scheduleId)
    }

    companion object {
        const val DEFAULT_HOST_DOMAIN = "kustomerapp.com"
    }
}
