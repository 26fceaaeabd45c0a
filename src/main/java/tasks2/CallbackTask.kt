/*
 * Runs one of several deferred actions, picked by the type code given at construction, on a target
 * whose expected class depends on that code. Type 0 hides a progress bar, types 1 to 3 each make
 * one call, and any other code queues a rich-push job.
 */
package tasks2

import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.e_2
import androidx.fragment.app.n0_2
import com.adjust.sdk.v_2
import com.moengage.core.internal.CoreController
import com.moengage.core.internal.authorization.AuthorizationHandler
import com.moengage.core.internal.executor.Job
import com.moengage.pushbase.internal.PushHelper
import com.moengage.richnotification.internal.b_2

class CallbackTask(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                target as ContentLoadingProgressBar
                // Resets the hide state before hiding: no hide is pending, and -1 marks no
                // recorded start time.
                target.mPostedHide = false
                target.mStartTime = -1L
                target.setVisibility(View.GONE)
            }
            1 -> {
            n0_2.c(4, target as ArrayList<*>)
            }

            2 -> {
            (target as CoreController).a()
        }
            3 -> {
            (target as AuthorizationHandler).b()
            }

            else -> {
                // Every unmatched type lands here, so a wrong target fails this cast.
                val richPush = target as b_2
                v_2.N(richPush.c)
                // lazily create the shared push helper
                if (PushHelper.b == null) {
                    // Re-reads under the class lock so threads racing past the null check keep one
                    // instance.
                    synchronized(PushHelper::class.java) {
                        val instance = PushHelper.b
                        PushHelper.b = instance ?: PushHelper()
                    }
                }
                val sdkInstance = PushHelper.c(richPush.c)
                // Nothing is queued when no instance is found for richPush.c.
                if (sdkInstance != null) {
                    sdkInstance.taskHandler.submit(
                        Job(
                            "MOE_RICH_PUSH_INTENT_ACTION_TASK", false,
                            e_2(
                                3,
                                sdkInstance,
                                richPush
                            )
                        )
                    )
                }

            }
        }
    }
}
