/*
 * Groups the schedule, closed days and daily order count limit dependencies into one immutable
 * holder.
 */
package app.interactors

import com.dravirel.module.domain.time_picker.GetClosedDaysForCalender
import com.dravirel.module.domain.time_picker.GetOrderDailyCountLimit
import com.dravirel.module.domain.time_picker.GetScheduleUseCase

/**
 * All three fields are set only through the constructor, and all three feed the data class equals,
 * hashCode and copy.
 */
data class TimePickerInteractor(
    val getScheduleUseCase: GetScheduleUseCase,
    val getClosedDaysForCalender: GetClosedDaysForCalender,
    val getOrderDailyCountLimit: GetOrderDailyCountLimit
)
