/*
 * Implements ClosedDaysRepository on top of TimePickerApi and runs both calls on Dispatchers.IO.
 */
package com.dravirel.module.data.time_picker

import com.dravirel.module.domain.model.request.TimePickerRequest
import com.dravirel.module.domain.time_picker.ClosedDaysRepository
import com.dravirel.module.pojos.ClosedDaysParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TimePickerRepoImpl(
    private val api: TimePickerApi
) : ClosedDaysRepository {
    /**
     * Passes id and request through unchanged.
     */
    override suspend fun getSchedule(id: String, request: TimePickerRequest) =
        withContext(Dispatchers.IO) { api.getSchedule(id, request) }

    /**
     * Named arguments tie each ClosedDaysParam field to its query parameter, so neither start and
     * end nor lat and lon can be swapped by position.
     */
    override suspend fun getClosedDays(param: ClosedDaysParam) = withContext(Dispatchers.IO) {
        api.getClosedDays(
            start = param.start,
            end = param.end,
            store = param.store,
            lat = param.lat,
            lon = param.lon
        )
    }

}
