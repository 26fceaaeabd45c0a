package app.dispatch

import android.content.Context
import android.view.View
import app.identity.Indexer
import com.applandeo.materialcalendarview.EventDay
import com.dravirel.module.presentation.time_picker.TimePickerFragment
import com.dravirel.module.utils.AppUtils
import com.facebook.internal.FetchedAppSettingsManager
import com.google.firebase.inappmessaging.internal.k_2
import com.moengage.core.internal.CoreController
import com.moengage.inapp.internal.InAppController
import delivery.Receiver
import guard.ErrorGuard
import org.joda.time.LocalDate
import payload.Payload
import java.util.Timer
import java.util.TimerTask

/**
 * The code value picks the branch and fixes the runtime types target and arg must have; any other
 * type makes the cast throw ClassCastException.
 */
class DispatchRunnable(val code: Int,val target: Any?,val arg:Any?) : Runnable{
    override fun run() {
        when(code) {
            0 -> {
                target as PendingTask
                ArrayList<Any?>(0)
                throw NullPointerException()
            }
            1 ->  {
                val fragment = target as TimePickerFragment
                val eventDay = arg as EventDay
                AppUtils.hideLoading()
                // The loading indicator is hidden in every case, but the view and entry are only
                // updated when an entry is selected.
                if (fragment.selectedEntry != null) {
                    fragment.binding.deliveryTimeWrapper.visibility = View.VISIBLE
                    fragment.binding.deliveryTime.text =
                        fragment.dataState.deliveryTime
                    fragment.selectedEntry?.label =
                        fragment.dataState.deliveryTime
                    fragment.selectedEntry?.date = LocalDate(eventDay.a.time)
                }
            }
            2 -> {
                // When ErrorGuard has disabled Indexer, no timer is cancelled or started.
                if (!ErrorGuard.isDisabled(Indexer::class.java)) {
                    try {
                        val indexer = target as Indexer
                        val task = arg as TimerTask
                        try {
                            // The previous timer is cancelled before a new one is stored, so the
                            // Indexer keeps a single running timer.
                            indexer.indexingTimer?.cancel()
                            indexer.lastSnapshot = null
                            val timer = Timer()
                            // Runs the task at once and then every 1000 ms at fixed rate; a
                            // TimerTask can only be scheduled once, so passing an already
                            // scheduled task throws IllegalStateException, which the inner catch
                            // ignores.
                            timer.scheduleAtFixedRate(task, 0L, 1000L)
                            indexer.indexingTimer = timer
                        } catch (e: Exception) {
                            // errors while rescheduling are ignored
                        }
                    } catch (e: Throwable) {
                        ErrorGuard.handle(e, Indexer::class.java)
                    }
                }
            }
            3 -> (target as FetchedAppSettingsManager.a_2).onSuccess()
            4 -> (target as Receiver).receive(arg as Payload?)
            5 -> {
                target as k_2.b_2
                throw NullPointerException()
            }
            6 -> (target as CoreController).h.d(arg as Context)
            else -> (target as InAppController).e(arg as Context)
        }
    }
}
