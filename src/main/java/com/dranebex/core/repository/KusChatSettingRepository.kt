package com.dranebex.core.repository

import com.dranebex.core.DranebexCore
import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.KusSchedule
import com.dranebex.core.network.api.KusPublicChatApi
import com.dranebex.core.utils.log.KusLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The org's chat settings and business schedule. Successful answers are kept for the life of the
 * SDK instance (or until an override replaces them); failures are fetched again next time.
 */
internal class KusChatSettingRepository(
    private val service: KusPublicChatApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    private val mutex = Mutex()
    private var chatSettings: KusChatSetting? = null
    private var schedule: KusSchedule? = null

    /**
     * The settings of the brand chosen in the options, else the org's default settings.
     */
    suspend fun getChatSettings(): KusResult<KusChatSetting> = mutex.withLock {
        chatSettings?.let { return@withLock KusResult.Success(it) }
        fetchSettings(DranebexCore.dranebexOptions?.brandId)
    }

    suspend fun overrideBrand(brandId: String): KusResult<KusChatSetting> = mutex.withLock {
        fetchSettings(brandId)
    }

    private suspend fun fetchSettings(brandId: String?): KusResult<KusChatSetting> =
        withContext(ioDispatcher) {
            try {
                val settings = if (brandId.isNullOrBlank()) {
                    service.getChatSettings()
                } else {
                    service.getChatSettingsForBrandId(brandId)
                }
                chatSettings = settings
                KusResult.Success(settings)
            } catch (e: Exception) {
                KusLog.kusLogError("Error while fetching chat settings", e)
                KusResult.Error(e)
            }
        }

    /**
     * The schedule chosen in the options, else the one named by the chat settings; null when
     * neither names one (chat then follows no business hours).
     */
    suspend fun getBusinessSchedule(): KusResult<KusSchedule>? {
        mutex.withLock { schedule }?.let { return KusResult.Success(it) }
        val scheduleId = DranebexCore.dranebexOptions?.scheduleId
            ?: when (val result = getChatSettings()) {
                is KusResult.Success -> result.data.scheduleId
                is KusResult.Error -> return result
                KusResult.Loading -> return KusResult.Loading
            }
            ?: return null
        return overrideBusinessSchedule(scheduleId)
    }

    suspend fun overrideBusinessSchedule(scheduleId: String): KusResult<KusSchedule> =
        withContext(ioDispatcher) {
            try {
                val fetched = service.getScheduleWithHoliday(scheduleId)
                mutex.withLock { schedule = fetched }
                KusResult.Success(fetched)
            } catch (e: Exception) {
                KusLog.kusLogError("Error while fetching business schedule $scheduleId", e)
                KusResult.Error(e)
            }
        }

    suspend fun clear() = mutex.withLock {
        chatSettings = null
        schedule = null
    }
}
