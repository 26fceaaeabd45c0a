package com.dravirel.module.presentation.time_picker

import java.util.Calendar

/** What the time picker screen asks its view model to load. */
sealed class TimePickerEvent {

    /** Loads the active store's schedule (days and their time slots). */
    data class LoadSchedule(
        val showCalendarView: Boolean,
        val isPickupFromStore: Boolean,
        val forceFetchStoreSchedules: Boolean
    ) : TimePickerEvent()

    /** Loads the closed days of the month page that starts at [currentPageDate]. */
    data class UpdateCalendar(val currentPageDate: Calendar) : TimePickerEvent()
}
