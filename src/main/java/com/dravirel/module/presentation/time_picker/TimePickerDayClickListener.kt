/*
 * Handles a tap on a calendar day in the time picker. It reads the day's entry from the fragment's
 * view model and checks the day against the fragment's start of day, its disabled dates and the
 * month on show. Both branches dispatch a SelectDate action: a valid day also gets haptic
 * feedback, and any other day also hides the delivery time.
 */
package com.dravirel.module.presentation.time_picker

import com.applandeo.materialcalendarview.CalendarDay
import com.applandeo.materialcalendarview.listeners.OnDayClickListener
import com.applandeo.materialcalendarview.EventDay
import com.dravirel.module.utils.AppUtils
import java.util.Calendar

class TimePickerDayClickListener(
    private val fragment: TimePickerFragment
) : OnDayClickListener {

    override fun onDayClick(eventDay: EventDay) {
        // Check if date is available
        val entry = fragment.viewModel.getEntry(eventDay)
        // A day with no entry counts as inactive.
        val isDayActive = entry?.isActive ?: false
        val eventCalendar = eventDay.calendar
        val notBefore = !eventCalendar.before(TimePickerFragment.startOfDay(fragment))
        val isAfter = eventCalendar.after(TimePickerFragment.startOfDay(fragment))
        val isNotDisabledDate = !fragment.disabledDates.contains(CalendarDay(eventCalendar))
        val isPrevOrNextMonthDay = eventCalendar.get(Calendar.MONTH) != fragment.binding.calendarView.currentPageDate.get(
            Calendar.MONTH
        )
        // isAfter is strict, so a day whose calendar equals the start of day goes to the else
        // branch.
        if (isDayActive && notBefore && isAfter && isNotDisabledDate && !isPrevOrNextMonthDay) {
            AppUtils.performHaptic()
            fragment.viewModel.dispatch(TimePickerAction.SelectDate(eventDay))
        } else {
            fragment.viewModel.dispatch(TimePickerAction.SelectDate(eventDay))
            fragment.hideDeliveryTime()
        }
    }

}
