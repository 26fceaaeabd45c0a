package com.dranebex.core.providers

import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.models.KusResult
import com.dranebex.core.network.services.KusPubnubApi
import com.dranebex.core.utils.helpers.KusSharedPreferences

/**
 * Registers the device's FCM token for chat push notifications.
 */
class KusPushRegistrationProvider internal constructor(
    private val sharedPreferences: KusSharedPreferences,
    private val pubnubApi: () -> KusPubnubApi?,
) {

    /**
     * The token is kept as the device's newest token; it is registered now when the realtime
     * connection is up, else when that connection comes up.
     */
    suspend fun registerDeviceToken(deviceToken: String?): KusResult<Boolean> {
        val token = deviceToken?.trim()
        if (token.isNullOrBlank()) return KusResult.Error(KusApplicationException("Device token is empty"))
        sharedPreferences.setNewDeviceToken(token)
        val api = pubnubApi() ?: return KusResult.Error(
            KusApplicationException("Device registration will complete once the realtime connection is up")
        )
        val result = api.registerDeviceToken(token)
        if (result is KusResult.Success) sharedPreferences.setCurrentDeviceToken(token)
        return result
    }

    suspend fun deregisterDeviceForPushNotifications(): KusResult<Boolean> {
        val api = pubnubApi() ?: return KusResult.Error(
            KusApplicationException("Device deregistration needs the realtime connection")
        )
        val result = api.deregisterDeviceForPushNotifications()
        if (result is KusResult.Success) sharedPreferences.setCurrentDeviceToken(null)
        return result
    }
}
