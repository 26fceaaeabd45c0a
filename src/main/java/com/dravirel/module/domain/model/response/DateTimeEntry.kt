package com.dravirel.module.domain.model.response

import org.joda.time.DateTime

/**
 * One entry of the time picker: a day (with its [timeEntries]) or a time slot of that day.
 * A null [date] means "as soon as possible" (today). An inactive entry cannot be picked and may
 * carry a [message] explaining why.
 */
data class DateTimeEntry(
    var date: DateTime? = null,
    var label: String? = null,
    var isActive: Boolean = true,
    var message: String? = null,
    var timeEntries: List<DateTimeEntry>? = null
)
