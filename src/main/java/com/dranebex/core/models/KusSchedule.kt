package com.dranebex.core.models

import com.squareup.moshi.JsonClass
import java.util.Calendar
import java.util.TimeZone

/**
 * A business schedule. [hours] maps a day of the week ("0" = Sunday ... "6" = Saturday) to the
 * open intervals of that day, each as [startMinute, endMinute] counted from midnight in [timezone].
 */
@JsonClass(generateAdapter = true)
data class KusSchedule(
    val id: String,
    val name: String?,
    val timezone: String?,
    val hours: Map<String, List<List<Int>>>?,
    val holidays: List<KusHoliday>?,
    val default: Boolean = false,
) {
    /**
     * True when [timeMillis] falls inside an open interval and outside every holiday.
     */
    fun isOpenAt(timeMillis: Long): Boolean {
        if (holidays?.any { it.covers(timeMillis) } == true) return false
        val calendar = Calendar.getInstance(TimeZone.getTimeZone(timezone ?: "UTC"))
        calendar.timeInMillis = timeMillis
        val day = (calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY).toString()
        val minute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
        return hours?.get(day)?.any { it.size >= 2 && minute >= it[0] && minute < it[1] } ?: false
    }
}

/**
 * A closed period, from [startDate] to [endDate] in epoch milliseconds.
 */
@JsonClass(generateAdapter = true)
data class KusHoliday(
    val name: String?,
    val startDate: Long,
    val endDate: Long,
) {
    fun covers(timeMillis: Long): Boolean = timeMillis in startDate until endDate
}
