package com.dravirel.module.api

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.android.volley.Response
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.feature_authentication.presentation.email_auth.EmailViewModel
import com.dravirel.module.pojos.checkout.PendingProcessResponse
import com.dravirel.module.pojos.services.PurchaseOrderObject
import com.dravirel.module.presentation.feedback.FeedbackSheet
import com.dravirel.module.presentation.order.recent.RecentOrdersFragment
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import com.google.android.datatransport.runtime.scheduling.persistence.r_2
import com.google.android.gms.tasks.Task
import app.dialog.DialogState as DialogMessage
import logging.AppLogger
import state.UiState
import storage.ResultProducer

/** Callback holder for one captured value; [kind] selects which action a shared callback runs. */
class TaggedDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
    Response.Listener<Any?>,
    com.willy.ratingbar.a_2.a_3,
    com.google.android.gms.tasks.c,
    r_2.a_2<Any?, Any?>,
    ResultProducer<Any?>,
    com.google.android.gms.tasks.d_2<Any?> {

    /**
     * Only begins the transaction; nothing here ends it.
     */
    override fun produce(): Any? {
        (target as SQLiteDatabase).beginTransaction()
        return null
    }

    /** Groups the cursor rows by the id in column 0 into the bound map. */
    override fun apply(any: Any?): Any? {
        // Rows with the same id in column 0 share one set. A set is created the first time an id
        // appears.
        val hashMap = target as MutableMap<Long, MutableSet<r_2.b_2>>

        val cursor = any as Cursor

        // Iterates from the cursor's current position, so a fresh cursor yields every row. The
        // cursor is not closed here.
        while (cursor.moveToNext()) {
            val key: Long = cursor.getLong(0)

            var set = hashMap[key]
            if (set == null) {
                set = HashSet()
                hashMap[key] = set
            }
            set.add(r_2.b_2(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }

    override fun onResponse(any: Any?) {
        // Any kind other than 0 takes the recent-orders branch.
        when (kind) {
            0 -> Api.onProcessPendingPaymentResponse(
                target as (PendingProcessResponse) -> Unit,
                any as PendingProcessResponse
            )
            else -> RecentOrdersFragment.loadServices(
                target as RecentOrdersFragment,
                any as PurchaseOrderObject
            )
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // Kind 0 reports the email result; every other kind finishes the fragment's task.
        when (kind) {
            0 -> {
                val viewModel = target as EmailViewModel

                val result = viewModel.mutableResult
                if (task.isSuccessful) {
                    // Both outcomes are followed by Idle, so the state does not stay at Success or
                    // Error.
                    result.value = UiState.Success
                    result.value = UiState.Idle
                    AppLogger.tag("EmailViewModel")
                    AppLogger.debug("Email sent")
                } else {
                    // Uses the exception's localized message when there is one, otherwise the
                    // generic text. The error type is always NETWORK.
                    result.value =
                        UiState.Error(
                            task.exception
                                ?.localizedMessage
                                ?.let { message ->
                                    DialogMessage.IntTitleDialog(R.string.error, message)
                                }
                                ?: run {
                                    DialogMessage.IntDialog(
                                        R.string.error,
                                        R.string.something_went_wrong
                                    )
                                },
                            ErrorType.NETWORK
                        )
                    result.value = UiState.Idle
                    AppLogger.tag("EmailViewModel")
                    AppLogger.debug("Email not sent ${task.exception?.localizedMessage}")
                }
            }
            else -> {
                (target as androidx.fragment.app.FragmentActivity).apply {
                    AppUtils.finishTask(this)
                }
            }
        }
    }

    /**
     * Ratings of 3.0 and above count as positive: 2.5 gives false, 3.0 gives true. The raw rating
     * is passed as a Double.
     */
    override fun a(p0: Float) {
        (target as FeedbackSheet)
            .updateFeedbackOptions(p0 >= 3.0, p0.toDouble())
    }

    /**
     * Cancellation does the same as a completion with a non-zero kind.
     */
    override fun onCanceled() {
        (target as androidx.fragment.app.FragmentActivity).apply {
            AppUtils.finishTask(this)
        }
    }
}
