package com.dravirel.module.presentation.time_picker

import com.dravirel.module.domain.model.response.DateTimeEntry

/**
 * Data of the time picker screen: the schedule's days (each with its time slots), the days on
 * which the store takes no more orders (epoch milliseconds), and the opening hours of the day
 * picked on the calendar ([availableOn], null while no day is picked).
 */
data class AddressUiState(
    val dateEntries: List<DateTimeEntry> = ArrayList(),
    val unavailableDates: List<Long> = emptyList(),
    var availableOn: String? = null
)
