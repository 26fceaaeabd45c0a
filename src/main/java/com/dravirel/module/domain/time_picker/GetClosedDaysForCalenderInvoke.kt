/*
 * Fetches the days closed for ordering over a one-month window, as a flow of loading, success and
 * error resources. Both window bounds are formatted as strings and combined with the cart service
 * id and delivery coordinates from owner's daily-limit data into a request to the closed-days
 * repository. Failures go through owner's exception handler, and hidden loading is emitted last.
 */
package com.dravirel.module.domain.time_picker

import androidx.annotation.Keep
import com.dravirel.module.pojos.ClosedDaysParam
import kotlinx.coroutines.flow.flow
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Keep
class GetClosedDaysForCalenderInvoke(
    private val currentDate: Calendar,private val owner:GetClosedDaysForCalender) {
    operator fun invoke() = flow {
        try {
            emit(Resource.Loading(ProgressBarState.Visible))
            val startDate = currentDate.time
            // This changes the Calendar passed in, so the caller's instance moves one month ahead
            // and a later collection starts from that date.
            currentDate.add(Calendar.MONTH, 1)
            val endDate = currentDate.time
            val df: DateFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Locale.ENGLISH
            )
            val start: String = df.format(startDate)
            val end: String = df.format(endDate)
            // If cartService or deliveryDravirel is null, !! throws and the catch below emits an
            // error.
            val closedDaysParam = ClosedDaysParam(
                owner.orderDailyCountLimit.cartService!!.id,
                start, end,
                owner.orderDailyCountLimit.deliveryDravirel!!.lat,
                owner.orderDailyCountLimit.deliveryDravirel!!.lon
            )
            val closedDays =
                owner.closedDaysRepository.getClosedDays(
                    closedDaysParam
                )
            // A null or empty repository result both become a successful empty list.
            if(closedDays.isNullOrEmpty())
                emit(Resource.Success(emptyList()))
            else
                emit(Resource.Success(closedDays))
        } catch (e: Exception) {
            emit(owner.exceptionHandling.handle(e))
        } finally {
            emit(Resource.Loading(ProgressBarState.Hidden))
        }
    }
}
