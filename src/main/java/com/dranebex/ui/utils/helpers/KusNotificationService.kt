/*
 * Shows chat notifications from three sources: a push marked as coming from the chat backend, an
 * incoming chat message, and a satisfaction survey. Each entry point picks a title and body and
 * passes them to show. show makes sure the channel exists, builds an intent that opens
 * KusMainActivity with the conversation id, and posts the notification under an id derived from
 * that conversation. Notifications of one conversation therefore replace one another rather than
 * stacking.
 */
package com.dranebex.ui.utils.helpers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.activities.KusMainActivity
import com.google.firebase.messaging.RemoteMessage

const val DRANEBEX_NOTIFICATION_CHANNEL_ID = "dranebex_chat"

/**
 * Creates the notification channel of chat notifications (Android 8 and later).
 */
fun Context.createDranebexNotificationChannel() {
    // Channels exist only from API 26; on earlier versions NotificationCompat ignores the channel
    // id.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return
    // Creating a channel that already exists does not duplicate it, so this can run before every
    // notification.
    manager.createNotificationChannel(
        NotificationChannel(DRANEBEX_NOTIFICATION_CHANNEL_ID, "Support chat", NotificationManager.IMPORTANCE_HIGH)
    )
}

/**
 * Chat notifications: pushes from the chat backend, new agent messages and satisfaction surveys.
 * Tapping one opens its conversation.
 */
object KusNotificationService {
    private const val KEY_SOURCE = "source"
    private const val SOURCE_DRANEBEX = "dranebex"

    /**
     * Shows the push when it comes from the chat backend (data "source" = "dranebex") and returns
     * true; returns false for any other push.
     */
    fun onMessageReceived(remoteMessage: RemoteMessage, context: Context): Boolean {
        val data = remoteMessage.data
        // A push without the source key also returns false.
        if (data[KEY_SOURCE] != SOURCE_DRANEBEX) return false
        // Data fields take precedence over the notification payload for both title and body.
        show(
            context,
            conversationId = data["conversationId"],
            title = data["title"] ?: remoteMessage.notification?.title,
            body = data["body"] ?: remoteMessage.notification?.body,
        )
        return true
    }

    fun showInAppNotification(chatMessage: KusChatMessage, context: Context) {
        val sender = chatMessage.sentByUser
        show(
            context,
            conversationId = chatMessage.conversationId,
            title = sender?.displayName ?: sender?.name,
            body = chatMessage.body ?: chatMessage.attachments?.firstOrNull()?.name,
        )
    }

    fun showSatisfactionNotification(
        conversationId: String,
        org: KusUser,
        satisfaction: KusSatisfaction,
        context: Context,
    ) {
        show(
            context,
            conversationId = conversationId,
            title = org.teamName,
            body = satisfaction.form?.introduction ?: satisfaction.form?.question,
        )
    }

    private fun show(context: Context, conversationId: String?, title: String?, body: String?) {
        try {
            context.createDranebexNotificationChannel()
            val intent = Intent(context, KusMainActivity::class.java).apply {
                // CLEAR_TOP removes screens above an existing KusMainActivity. NEW_TASK allows
                // starting it from a context that is not an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                conversationId?.let { putExtra(KusMainActivity.EXTRA_CONVERSATION_ID, it) }
            }
            // The same conversation id gives the same notification id and request code, so a new
            // notification replaces the old one and FLAG_UPDATE_CURRENT refreshes its extras. All
            // notifications without a conversation share the hash of "dranebex".
            val notificationId = (conversationId ?: "dranebex").hashCode()
            val pendingIntent = PendingIntent.getActivity(
                context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            // The small icon falls back to a system chat icon when the app's icon is 0.
            val notification = NotificationCompat.Builder(context, DRANEBEX_NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build()
            NotificationManagerCompat.from(context).notify(notificationId, notification)
        } catch (e: SecurityException) {
            // Posting throws SecurityException without notification permission; the notification
            // is then dropped and only logged.
            KusLog.kusLogError("Notification permission missing", e)
        }
    }
}
