/*
 * Adapts one object to three callback interfaces, casting target to whatever each callback
 * expects. A Volley response either finishes checkout (type 1) or, for any other type, rebuilds
 * payment setup and loads services. A Freshchat unread count is stored and pushed to the chat UI,
 * and a Task continuation releases a CountDownLatch. Only onResponse looks at type.
 */
package com.dravirel.module

import android.os.Bundle
import com.android.volley.Response
import com.dravirel.module.pojos.services.ServicesBean
import com.dravirel.module.presentation.checkout.CheckoutFragment
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.PaymentService
import com.dravirel.module.utils.ServicesLoader
import com.freshchat.consumer.sdk.FreshchatCallbackStatus
import com.freshchat.consumer.sdk.UnreadCountCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.util.concurrent.CountDownLatch

class CallbackDispatcher(private val target: Any, private val type: Int):
    UnreadCountCallback,
    Response.Listener<Any>,
    Continuation<Void, Any?>
{
    override fun onResponse(response: Any) {
        when (type) {
            1 -> (target as CheckoutFragment)
                .apply {
                    finishCheckout()
                }
            else -> (target as ServicesLoader)
                .run {
                    // The payment gateway state is cleared and rebuilt before the load task runs
                    // on the response, which must be a ServicesBean.
                    PaymentService.gatewaySdk = null //rest to default
                    PaymentService.init(fragmentManager)
                    ServicesLoader.ServicesLoadTask(listener).execute(response as ServicesBean)
                }
        }
    }

    override fun onResult(status: FreshchatCallbackStatus, unreadCount: Int) {
        (target as MainActivity)
            .apply {
                servicesModel.chatUnreadCount = unreadCount
                EventManager.getInstance().updateChat()
            }
    }

    /**
     * Counts down whether or not the task succeeded, because a continuation runs on completion,
     * and returns null as its result.
     */
    override fun then(task: Task<Void>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }
}
