package com.dravirel.module.presentation.time_picker

import com.applandeo.materialcalendarview.EventDay

/** User actions on the time picker. */
sealed class TimePickerAction {

    /** A calendar day was tapped: its order count is checked against the daily limit. */
    data class SelectDate(val eventDay: EventDay) : TimePickerAction()
}
