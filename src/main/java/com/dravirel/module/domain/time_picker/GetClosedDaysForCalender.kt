package com.dravirel.module.domain.time_picker

import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.ui.model.ServicesModel
import java.util.Calendar

/**
 * Loads the closed days of the cart's store around its delivery address for one calendar month,
 * starting at [Calendar] given to [invoke]; the work is done by [GetClosedDaysForCalenderInvoke].
 */
class GetClosedDaysForCalender(
    val closedDaysRepository: ClosedDaysRepository,
    val exceptionHandling: NetworkExceptionHandling,
    /** The ServicesModel: its cart store and delivery address give the request's store and place. */
    val orderDailyCountLimit: ServicesModel
) {
    operator fun invoke(currentDate: Calendar) =
        GetClosedDaysForCalenderInvoke(currentDate, this)()
}
