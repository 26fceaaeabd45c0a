/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. Each message is given to the first
 * push SDK that claims it. The app handles it itself only when none does. A push with none of the
 * app's own fields goes to Mixpanel. Otherwise its type field chooses a PendingIntent into
 * MainActivity, an ACTION_UPDATE event sent through LocalBroadcaster, and a notification on a
 * high-importance channel. For cashback and verification pushes, isAppInForeground decides whether
 * to broadcast or to notify. New tokens go to ServicesModel and then to the MoEngage Firebase
 * helper.
 */
package com.dravirel.module.components

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import broadcast.LocalBroadcaster
import com.google.firebase.FirebaseApp
import com.dravirel.module.MainActivity
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.ActionEnum
import com.dravirel.module.utils.NotificationBundleKeys
import com.dravirel.module.utils.NotificationTypes
import com.dravirel.module.utils.NotificationsKeys
import com.talnelio.R
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dranebex.ui.utils.helpers.KusNotificationService
import com.mixpanel.android.mpmetrics.MixpanelFCMMessagingService
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.pushbase.MoEPushHelper
import com.webengage.sdk.android.WebEngage
import logging.AppLogger

class MyFcmListenerService : FirebaseMessagingService() {

    /**
     * Only the first entry of runningAppProcesses is checked. The result is true when that process
     * has this package's name, compared without case, and has foreground importance.
     */
    fun isAppInForeground(): Boolean {
        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val tasks: List<ActivityManager.RunningAppProcessInfo> = am.runningAppProcesses
        return tasks[0].processName.equals(packageName, ignoreCase = true)
                && tasks[0].importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    /**
     * Handlers are tried in a fixed order, and the first one that takes the message returns. The
     * order is MoEngage, WebEngage, Freshchat, Dranebex, and then Mixpanel or a local
     * notification.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)


        // The shared MoEngage push helper is created at most once. The stored instance is read; if
        // it is absent, it is read again and created inside a lock on the class, so concurrent
        // deliveries end up with one instance.
        var helper = MoEPushHelper.b
        if (helper == null) {
            synchronized(MoEPushHelper::class.java) {
                helper = MoEPushHelper.b
                if (helper == null) {
                    helper = MoEPushHelper()
                }
                MoEPushHelper.b = helper
            }
        }
        // When this check is true, the payload goes only to the MoEngage Firebase helper, which is
        // created in the same double-checked way, and no later handler sees it.
        val isMoEngagePayload = helper!!.c(remoteMessage.data)
        if (isMoEngagePayload) {
            if (MoEFireBaseHelper.b == null) {
                synchronized(MoEFireBaseHelper::class.java) {
                    if (MoEFireBaseHelper.b == null) {
                        MoEFireBaseHelper.b = MoEFireBaseHelper()
                    }
                }
            }
            (MoEFireBaseHelper.b as MoEFireBaseHelper).a(applicationContext, remoteMessage.data)
            return
        } else {
            AppLogger.tag(TAG)
            AppLogger.log(remoteMessage.from)
            val data: Map<String, String> = remoteMessage.data
            if (data.containsKey("source") && "webengage" == data["source"]) {
                WebEngage.get().receive(data)
                return
            }

            if (Freshchat.isFreshchatNotification(remoteMessage)) {
                Freshchat.handleFcmMessage(applicationContext, remoteMessage)
                return
            }

            // KusNotificationService reports whether it consumed the message, and false falls
            // through to the app's own handling.
            if (KusNotificationService.onMessageReceived(remoteMessage, applicationContext)) {
                return
            }

            // The notification block is read first. The data payload's "message" and "title"
            // entries only fill a value that is still null or blank.
            var title: String? = null
            var body: String? = null
            // Check if message contains a notification payload.
            if (remoteMessage.notification != null) {
                title = remoteMessage.notification!!.title
                body = remoteMessage.notification!!.body
            }

            AppLogger.log("From: %s", remoteMessage.from)
            AppLogger.log("Message data payload: %s", remoteMessage.data)

            val extras = remoteMessage.data

            // Example: a notification title of "" with a data title of "Sale" gives the title
            // "Sale".
            if (body.isNullOrBlank()) {
                body = extras["message"]
            }

            if (title.isNullOrBlank()) {
                title = extras["title"]
            }

            val type = extras[NotificationBundleKeys.TYPE.key]
            val data1 = extras[NotificationBundleKeys.DATA.key]
            val branch = extras[NotificationBundleKeys.BRANCH.key]
            val amount = extras[NotificationsKeys.AMOUNT.key]

            // A push that has none of these six values goes to Mixpanel. Blank mp_icnm, mp_icnm_l
            // and mp_icnm_w extras are first set to "notification".
            if (body == null && title == null
                && data1 == null
                && branch == null
                && type == null
                && amount == null
            ) {
                val intent = remoteMessage.toIntent()
                val name = intent.getStringExtra("mp_icnm")
                if (name.isNullOrBlank()) {
                    intent.putExtra("mp_icnm", "notification")
                }

                var nameLarge = intent.getStringExtra("mp_icnm_l")
                if (nameLarge.isNullOrBlank()) {
                    intent.putExtra("mp_icnm_l", "notification")
                }
                var nameWhite = intent.getStringExtra("mp_icnm_w")
                if (nameWhite.isNullOrBlank()) {
                    intent.putExtra("mp_icnm_w", "notification")
                }

                MixpanelFCMMessagingService.a(applicationContext, intent)

            } else {

                // notificationId decides which posted notification a new one replaces. It is 1 for
                // stock, cashback and verification pushes, 2 for orders and 3 for branch links. A
                // type that matches nothing keeps 1 and gets no content intent.
                var notificationId = 1

                var pendingIntent: PendingIntent? = null

                // data2 is set only for an ORDERS push that carries data, and later it turns on
                // grouping and the tracking action.
                var data2: String? = null

                // Stock and order types are matched without case, while the cashback and
                // verification types below need an exact match.
                if (NotificationTypes.PRODUCT_IN_STOCK.key.equals(type, ignoreCase = true)) {

                    notificationId = 1

                    if(data1!=null) {

                        val resultIntent = Intent(this, MainActivity::class.java)
                        resultIntent.putExtra("productUid", data1)
                        resultIntent.putExtra("actionType", ActionEnum.ACTION_PRODUCT_IN_STOCK.key)
                        // Request code 5555 is shared by the stock, order, cashback and
                        // verification intents. With FLAG_UPDATE_CURRENT, a newer push replaces
                        // the extras of one that is still pending.
                        pendingIntent =
                            PendingIntent.getActivity(
                                this,
                                5555,
                                resultIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )


                        val intent = Intent(ActionEnum.ACTION_UPDATE.key)

                        intent.putExtra("actionType", ActionEnum.ACTION_PRODUCT_IN_STOCK.key)
                        intent.putExtra("productUid", data1 )

                        // This broadcast is sent whether or not the app is in the foreground,
                        // along with the notification.
                        LocalBroadcaster.getInstance(this).send(intent)

                    }

                }else if(NotificationTypes.ORDERS.key.equals(type, ignoreCase = true)){

                    notificationId = 2

                    // The if-expression builds both intents and yields data1 as data2, or null
                    // when the push has no data.
                    data2 = if(data1!=null) {

                        val resultIntent = Intent(this, MainActivity::class.java)
                        resultIntent.putExtra("orderUid", data1)
                        pendingIntent =
                            PendingIntent.getActivity(
                                this,
                                5555,
                                resultIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )

                        val intent = Intent(ActionEnum.ACTION_UPDATE.key)

                        intent.putExtra("orderUid", data1 )
                        intent.putExtra("actionType", ActionEnum.ACTION_UPDATE_ORDER.key)

                        LocalBroadcaster.getInstance(this).send(intent)

                        data1

                    }else{
                        null
                    }
                } else if (type == NotificationTypes.CASHBACK.key) {

                    // A missing amount, or one that fails to parse as a Double, becomes 0.0. For
                    // example, "12.5" gives 12.5 and "abc" gives 0.0.
                    val cashback = try {
                        amount?.toDouble()?:0.0
                    } catch (ex: Exception) { 0.0 }
                    // In the background, the amount is carried into MainActivity through the
                    // notification. In the foreground, only a wallet-update broadcast with title,
                    // message and amount is sent, and nothing is posted.
                    if (!isAppInForeground()) {
                        val resultIntent = Intent(this, MainActivity::class.java)
                        resultIntent.putExtra(NotificationsKeys.AMOUNT.key, cashback)
                        pendingIntent =
                            PendingIntent.getActivity(
                                this,
                                5555,
                                resultIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )

                        notificationId = 1
                    } else {
                        val intent = Intent(ActionEnum.ACTION_UPDATE.key)
                        intent.putExtra("actionType", ActionEnum.ACTION_UPDATE_WALLET.key)
                        intent.putExtra(NotificationsKeys.TITLE.key, title?:"")
                        intent.putExtra(NotificationsKeys.MESSAGE.key, body?:"")
                        intent.putExtra(NotificationsKeys.AMOUNT.key, cashback)
                        LocalBroadcaster.getInstance(this).send(intent)
                        return
                    }

                }else if(type == NotificationTypes.UNVERIFIED_USER.key || type == NotificationTypes.VERIFIED_USER.key){

                    // In the foreground the verified flag is updated and a dialog action is sent
                    // through LocalBroadcaster. No notification is posted.
                    if(isAppInForeground()) {
                        val intent = Intent(ActionEnum.ACTION_UPDATE.key)
                        // Exactly one of these two checks matches. It sets the verified flag on
                        // the cached user, which is skipped when there is none, and chooses the
                        // dialog action.
                        if(type == NotificationTypes.UNVERIFIED_USER.key) {
                            ServicesModel.instance().verifiedUser?.verified = false
                            intent.putExtra(
                                "actionType",
                                ActionEnum.ACTION_SHOW_UNVERIFIED_USER_DIALOG.key
                            )
                        }

                        if(type == NotificationTypes.VERIFIED_USER.key) {
                            ServicesModel.instance().verifiedUser?.verified = true
                            intent.putExtra(
                                "actionType",
                                ActionEnum.ACTION_SHOW_VERIFIED_USER_DIALOG.key
                            )
                        }

                        intent.putExtra(NotificationsKeys.TITLE.key, title?:"")
                        intent.putExtra(NotificationsKeys.MESSAGE.key, body?:"")

                        LocalBroadcaster.getInstance(this).send(intent)
                        return
                    }else{
                        // In the background, the notification just opens MainActivity with no
                        // extras, and the verified flag is left unchanged on this path.
                        val resultIntent = Intent(this, MainActivity::class.java)
                        pendingIntent =
                            PendingIntent.getActivity(
                                this,
                                5555,
                                resultIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )

                        notificationId = 1
                    }

                }else if (branch != null) {
                    // FLAG_ONE_SHOT lets this branch intent be sent only once; FLAG_UPDATE_CURRENT
                    // puts this push's link into one still unsent.
                    val resultIntent = Intent(this, MainActivity::class.java)
                    resultIntent.putExtra("branch", branch);
                    resultIntent.putExtra("branch_force_new_session", true)
                    // Its own request code, 15, keeps it apart from the 5555 intents, so it never
                    // overwrites their extras.
                    pendingIntent =
                        PendingIntent.getActivity(
                            this,
                            15,
                            resultIntent,
                            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    notificationId = 3
                }

                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                // On API 26 and above, the channel is created on every push before the builder is
                // bound to it. Creating a channel whose id already exists does not reset the
                // user's settings for it.
                val id = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Create the NotificationChannel
                    val name = "Channel One"
                    val importance =
                        NotificationManager.IMPORTANCE_HIGH
                    val mChannel =
                        NotificationChannel("com.dravirel", name, importance)
                    mChannel.enableLights(true)
                    mChannel.lightColor = getColor(R.color.buttonColor)
                    mChannel.setShowBadge(true)
                    mChannel.lockscreenVisibility =
                        Notification.VISIBILITY_PUBLIC
                    notificationManager.createNotificationChannel(mChannel)
                    Notification.Builder(this, "com.dravirel")
                } else {
                    Notification.Builder(this)
                }
                // A missing title falls back to "Notification". The body may still be null here,
                // which is why posting is gated on it below.
                id.setContentTitle(title?:"Notification")
                    .setContentText(body)
                    .setSmallIcon(R.drawable.ic_notification_small)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)

                // For order pushes, the notification is grouped by the order value. The tap target
                // is replaced by a broadcast carrying ACTION_VIEW_ORDER, and the same
                // PendingIntent backs the track-order button.
                if(data2!=null) {
                    id.setGroup(data1)

                    val trackIntent = Intent(ActionEnum.ACTION_UPDATE.key)

                    trackIntent.putExtra("orderUid", data2)
                    trackIntent.putExtra("actionType", ActionEnum.ACTION_VIEW_ORDER.key)

                    // Request code 1231 with FLAG_ONE_SHOT lets this PendingIntent fire once, from
                    // either the tap or the button.
                    val trackIntentPI = PendingIntent.getBroadcast(
                        this,
                        1231,
                        trackIntent,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    id.setContentIntent(trackIntentPI)

                    val action = Notification.Action.Builder(
                        Icon.createWithResource(
                            this,
                            R.drawable.motorcycle
                        ),
                        getString(R.string.track_order),
                        trackIntentPI
                    ).build()
                    id.addAction(action)
                }


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    id.setChannelId("com.dravirel")
                }
                val notification = id.build()

                // A push without a body builds the notification but never posts it.
                body?.let {
                    notificationManager.notify(notificationId, notification)
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        val app = FirebaseApp.getInstance()
        app.name // getName() throws once the app was deleted
        // The token is passed on only when the default Firebase app has a sender id. It goes first
        // to ServicesModel and then to the MoEngage helper, which is created lazily as in
        // onMessageReceived.
        if (app.options.gcmSenderId != null) {
            ServicesModel.instance().updateToken(applicationContext, token)

            if (MoEFireBaseHelper.b == null) {
                synchronized(MoEFireBaseHelper::class.java) {
                    if (MoEFireBaseHelper.b == null) {
                        MoEFireBaseHelper.b = MoEFireBaseHelper()
                    }
                }
            }
            val helper = MoEFireBaseHelper.b as MoEFireBaseHelper
            helper.b(applicationContext, token)
        }
    }

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }
}
