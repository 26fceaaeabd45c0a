// Stand-in for Mixpanel's push service (com.mixpanel.android.mpmetrics.MixpanelFCMMessagingService),
// which the served mixpanel-android 7.3.1 no longer has (Mixpanel dropped push handling). Only what
// the caller uses: a(context, intent), the SDK's showPushNotification under its minified name, which
// posts the Mixpanel push carried in the intent's extras (mp_title, mp_message, mp_icnm icon name).
package com.mixpanel.android.mpmetrics

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat

class MixpanelFCMMessagingService {
    companion object {
        private const val CHANNEL_ID = "mp"

        /** Posts the push in [intent] (a Mixpanel message is one with an mp_message extra). */
        @JvmStatic
        fun a(context: Context, intent: Intent) {
            val message = intent.getStringExtra("mp_message") ?: return
            val title = intent.getStringExtra("mp_title")
                ?: context.packageManager.getApplicationLabel(context.applicationInfo).toString()
            val iconName = intent.getStringExtra("mp_icnm")
            val icon = iconName?.let { context.resources.getIdentifier(it, "drawable", context.packageName) }
                ?.takeIf { it != 0 } ?: context.applicationInfo.icon

            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, "Mixpanel", NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
            // Tapping opens the app's launch screen.
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            val content = launch?.let {
                PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(content)
                .setAutoCancel(true)
                .build()
            manager.notify(message.hashCode(), notification)
        }
    }
}
