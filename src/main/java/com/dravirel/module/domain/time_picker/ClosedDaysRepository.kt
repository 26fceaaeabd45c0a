package com.dravirel.module.domain.time_picker

import com.dravirel.module.domain.model.request.TimePickerRequest
import com.dravirel.module.pojos.ClosedDaysParam
import com.dravirel.module.pojos.ResponseBean

/**
 * Store schedules and closed (fully booked) days for the time picker.
 */
interface ClosedDaysRepository {
    /** Schedules of the store [id] for the request's place and options. */
    suspend fun getSchedule(id: String, request: TimePickerRequest): ResponseBean

    /** Days (epoch milliseconds) in the param's range on which the store takes no more orders. */
    suspend fun getClosedDays(param: ClosedDaysParam): List<Long>
}
