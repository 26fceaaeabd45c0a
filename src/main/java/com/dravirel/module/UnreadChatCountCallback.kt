package com.dravirel.module

import android.app.Activity
import com.dravirel.module.ui.model.EventManager
import com.freshchat.consumer.sdk.FreshchatCallbackStatus
import com.freshchat.consumer.sdk.UnreadCountCallback
import org.greenrobot.eventbus.EventBus

/**
 * Receives the support chat's unread count for [activity]; [kind] 0 is MainActivity's request.
 * A successful answer tells the screens that the chat's unread count changed.
 */
class UnreadChatCountCallback(private val activity: Activity, private val kind: Int) : UnreadCountCallback {
    override fun onResult(status: FreshchatCallbackStatus, unreadCount: Int) {
        if (kind != 0 || activity.isFinishing) return
        if (status == FreshchatCallbackStatus.STATUS_SUCCESS) {
            EventBus.getDefault().post(EventManager.UpdateChatEvent())
        }
    }
}
