package com.dranebex.ui.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.Dranebex
import com.dranebex.ui.utils.helpers.KusNotificationService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CompletableJob

/**
 * This service is to be used to receive Dranebex push notifications.
 *
 * You have to make sure that your app manifest has this service under application tag
 *
 *  <service android:name="com.dranebex.ui.fcm.KusFcmService" android:exported="false"/>
 *
 */
class KusFcmService(
    private val job: CompletableJob = kotlinx.coroutines.SupervisorJob(),
    private val scope: CoroutineScope = kotlinx.coroutines.CoroutineScope(Dispatchers.Default + job)
) : FirebaseMessagingService() {

    private fun registerDeviceToken(token: String) {
        KusLog.kusLogDebug("Registering Device Token from FCM Service $token")
        // Launched in the service's scope so onNewToken returns without waiting for registration.
        // Any exception is caught and only logged, and the registration is not retried.
        scope.launch {
            try {
                Dranebex.instance.registerDeviceToken(token)
            } catch (ex: Exception) {
                KusLog.kusLogDebug("Error while registerDeviceToken from KusFcmService with token : $token")
            }
        }

    }
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        KusLog.kusLogDebug("Push notification received : $remoteMessage")
        // The returned flag is only logged. Pushes that are not from Dranebex get no further
        // handling here.
        val isDranebexPush =
            KusNotificationService.onMessageReceived(remoteMessage, this.applicationContext)
        KusLog.kusLogDebug("isDranebexPush : $isDranebexPush")

    }

    /**
     * Firebase calls this whenever a token is issued or rotated, and each token is passed on for
     * registration.
     */
    override fun onNewToken(token: String) {

        KusLog.kusLogDebug("New FCM Token received in FCM Service $token ")
        registerDeviceToken(token)
    }

}
