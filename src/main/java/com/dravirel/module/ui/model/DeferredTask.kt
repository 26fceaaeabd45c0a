package com.dravirel.module.ui.model

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.d_2
import com.dravirel.module.MainActivity
import com.dravirel.module.pojos.services.PurchaseOrderObject
import com.facebook.FacebookException
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.moengage.inapp.internal.PushToInAppHandler

/**
 * kind sets the types id, entry and status are cast to; a mismatch throws ClassCastException
 * inside run().
 */
class DeferredTask(val kind: Int, val id: Any?, val entry: Any?, val status: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val router = id as ViewRouter
                val order = entry as PurchaseOrderObject
                ViewRouter.showPurchaseOrder(status as MainActivity, router, order)
            }
            1 -> {
                val manager = id as CustomTabLoginMethodHandler
                val request = entry as LoginClient.Request
                val bundle = status as Bundle
                try {
                    // A FacebookException from i() or the success call to o() is reported through
                    // o() with a null bundle.
                    manager.i(bundle, request)
                    manager.o(request, bundle, null)
                } catch (ex: FacebookException) {
                    manager.o(request, null, ex)
                }
            }
            else -> {
                // Any kind other than 0 or 1 lands here and hands a new task to sdkInstance.e
                // instead of showing anything directly.
                val context = id as Context
                val handler = entry as PushToInAppHandler
                val campaignId = status as String
                val sdkInstance = handler.a
                sdkInstance.e.a(
                    com.moengage.core.internal.executor.b_2(
                        "INAPP_SHOW_TEST_INAPP_TASK",
                        true,
                        d_2(
                            1,
                            context,
                            sdkInstance,
                            campaignId
                        )
                    )
                )
            }
        }
    }
}
