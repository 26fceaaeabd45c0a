/*
 * Bundles several listener interfaces into one object around a single captured target, so a caller
 * passes a target and a kind and uses whichever callback it needs. kind matters only for the
 * Volley response and the task completion, where 0 and every other value pick different target
 * types. The rating and cancel callbacks ignore it.
 */
package com.dravirel.module.api

import com.android.volley.Response
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.feature_authentication.presentation.email_auth.EmailViewModel
import com.dravirel.module.pojos.checkout.PendingProcessResponse
import com.dravirel.module.pojos.services.PurchaseOrderObject
import com.dravirel.module.presentation.feedback.FeedbackSheet
import com.dravirel.module.presentation.order.recent.RecentOrdersFragment
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import com.google.android.gms.tasks.Task
import app.dialog.DialogState as DialogMessage
import logging.AppLogger
import com.dravirel.module.feature_authentication.presentation.email_auth.EmailResult

/** Callback holder for one captured value; [kind] selects which action a shared callback runs. */
class TaggedDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
    Response.Listener<Any?>,
    com.willy.ratingbar.a_2.a_3,
    com.google.android.gms.tasks.OnCanceledListener,
    com.google.android.gms.tasks.OnCompleteListener<Any?> {

    override fun onResponse(any: Any?) {
        // Kind 0 passes a PendingProcessResponse to a function, and any other kind feeds a
        // PurchaseOrderObject to RecentOrdersFragment.loadServices.
        when (kind) {
            0 -> (target as (PendingProcessResponse) -> Unit)(any as PendingProcessResponse)
            else -> (target as RecentOrdersFragment).loadServices(any as PurchaseOrderObject)
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> {
                val viewModel = target as EmailViewModel

                val result = viewModel.mutableResult
                // Each outcome is written and then replaced by Idle, so the value left in
                // mutableResult is Idle once this returns.
                if (task.isSuccessful) {
                    result.value = EmailResult.NavigateToSuccess
                    result.value = EmailResult.Idle
                    AppLogger.tag("EmailViewModel")
                    AppLogger.debug("Email sent")
                } else {
                    // Uses the exception's localized message when there is one (the screen's
                    // generic text otherwise); EmailResult carries the message as text.
                    result.value = EmailResult.Error(task.exception?.localizedMessage?.let { DialogMessage.IntTitleDialog(R.string.error, it) } ?: DialogMessage.IntDialog(R.string.error, R.string.something_went_wrong), ErrorType.NETWORK)
                    result.value = EmailResult.Idle
                    AppLogger.tag("EmailViewModel")
                    AppLogger.debug("Email not sent ${task.exception?.localizedMessage}")
                }
            }
            else -> {
                (target as androidx.fragment.app.FragmentActivity).apply {
                    // Any kind other than 0 treats the target as an activity and ends its task,
                    // whether or not the task succeeded.
                    AppUtils.finishTask(this)
                }
            }
        }
    }

    /**
     * Ratings of 3.0 and above count as positive: 3.0 passes true and 2.5 passes false, with the
     * rating passed as a double either way.
     */
    override fun a(p0: Float) {
        (target as FeedbackSheet)
            .updateFeedbackOptions(p0 >= 3.0, p0.toDouble())
    }

    override fun onCanceled() {
        (target as androidx.fragment.app.FragmentActivity).apply {
            AppUtils.finishTask(this)
        }
    }
}
