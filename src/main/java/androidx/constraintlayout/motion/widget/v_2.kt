/*
 * Runs one of several tasks chosen by a, passing b and c cast to the types that case expects. Case
 * 0 stamps each view with a nanosecond time under one tag key and clears a second tag key, each
 * only when that key is not -1. The other cases deliver a typeface or a credibility response, run
 * a guarded purchase query or a task on a configured thread, or forward an event or SDK setup
 * step.
 */
package androidx.constraintlayout.motion.widget

import android.content.Context
import android.graphics.Typeface
import android.os.Process
import android.os.StrictMode
import android.view.View
import com.dravirel.module.api.Api
import com.dravirel.module.pojos.CredibilityResponseBean
import com.moengage.core.internal.analytics.AnalyticsHandler
import com.moengage.core.internal.data.device.DeviceAddHandler
import com.moengage.inapp.internal.ViewBuilder
import l5.PurchaseHistoryClient
import t7.CrashGuard
import ve.SdkContext
import we.TrackedEvent
import z.ResourceCache

class v_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : Runnable {

    override fun run() {
        when (a) {
            0 -> {
                val transition = b as x_2
                val viewArray = c as Array<View>
                // A key of -1 means the tag is not configured. Skipping it avoids View.setTag(int,
                // Object), which rejects keys that are not resource ids.
                if (transition.p != -1) {
                    for (view in viewArray) {
                        // Each view reads System.nanoTime separately, so the stamps can differ
                        // slightly across the array.
                        view.setTag(transition.p, System.nanoTime())
                    }
                }
                if (transition.q_3 != -1) {
                    for (i in viewArray.indices) {
                        // Storing null removes the value held under this key.
                        viewArray[i].setTag(transition.q_3, null)
                    }
                }
            }
            1 -> {
                val asyncCallback = b as ResourceCache.TypefaceCallback
                val typeface = c as Typeface
                asyncCallback.onTypefaceReady(typeface)
            }
            2 -> {
                val onResult: (CredibilityResponseBean) -> Unit = b as (CredibilityResponseBean) -> Unit
                val response = c as CredibilityResponseBean
                Api.notifyCredibilityLoggedIn(onResult, response)
            }
            3 -> {
                val client = b as PurchaseHistoryClient
                val queryPurchaseHistory = c as Runnable
                // If the guard has blocked this class, the query is skipped entirely. Any
                // throwable from the query goes to the guard instead of propagating.
                if (!CrashGuard.isBlocked(PurchaseHistoryClient::class.java)) {
                    try {
                        // A snapshot of purchaseIds is passed, so later changes to the ids do not
                        // alter this query.
                        client.queryDetails(ArrayList(client.purchaseIds), queryPurchaseHistory)
                    } catch (throwable: Throwable) {
                        CrashGuard.handle(throwable, PurchaseHistoryClient::class.java)
                    }
                }
            }
            4 -> {
                // Applies the factory's thread settings before running the task
                val factory = b as com.google.firebase.concurrent.a_2
                val runnable0 = c as Runnable
                // The priority applies to the current thread, so it must be set before
                // runnable0.run() to take effect for the task.
                Process.setThreadPriority(factory.c)
                val policy0 = factory.d
                // A null policy leaves the thread's current StrictMode policy in place.
                if (policy0 != null) {
                    StrictMode.setThreadPolicy(policy0)
                }
                runnable0.run()
            }
            5 -> {
                val analyticsHandler = b as AnalyticsHandler
                val event = c as TrackedEvent
                analyticsHandler.g(event)
            }
            6 -> {
                val handler = b as DeviceAddHandler
                val context = c as Context
                DeviceAddHandler.a(handler, context)
            }
            7 -> {
                val sdkContext = b as SdkContext
                val init = c as com.moengage.core.internal.initialisation.d_2
                com.moengage.core.internal.initialisation.d_2.a(init, sdkContext)
            }
            8 -> {
                val context2 = b as Context
                val sdkContext2 = c as SdkContext
                ViewBuilder(context2, sdkContext2).d()
            }
            else -> {
                android.support.v4.media.h_2.b(b)
                throw NullPointerException()
            }
        }
    }
}
