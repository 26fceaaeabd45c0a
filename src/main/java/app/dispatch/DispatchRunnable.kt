/*
 * Runs a deferred action picked by an integer code, casting the untyped target and argument to
 * what that code expects; codes other than 1 do nothing.
 */
package app.dispatch

import android.view.View
import com.applandeo.materialcalendarview.EventDay
import com.dravirel.module.presentation.time_picker.TimePickerFragment
import com.dravirel.module.utils.AppUtils
import org.joda.time.DateTime

class DispatchRunnable(val code: Int,val target: Any?,val arg:Any?) : Runnable{
    override fun run() {
        when(code) {
            1 ->  {
                val fragment = target as TimePickerFragment
                val eventDay = arg as EventDay
                AppUtils.hideLoading()
                // With no selected entry, loading is still hidden but the delivery time row and
                // the entry stay unchanged.
                if (fragment.selectedEntry != null) {
                    fragment.binding.deliveryTimeWrapper.visibility = View.VISIBLE
                    fragment.binding.deliveryTime.text =
                        fragment.dataState.availableOn
                    fragment.selectedEntry?.label =
                        fragment.dataState.availableOn
                    fragment.selectedEntry?.date = DateTime(eventDay.calendar.time)
                }
            }
        }
    }
}
