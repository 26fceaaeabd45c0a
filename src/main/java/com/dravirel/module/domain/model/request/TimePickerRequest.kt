package com.dravirel.module.domain.model.request

import com.dravirel.module.pojos.LocalLocale

/**
 * Body of the store schedule call: the locale of the labels, where the order goes ([lat], [lon],
 * [timeZone]) and how the picker shows the schedule (calendar or list, pickup, forced refresh).
 */
class TimePickerRequest : LocalLocale() {
    var lat: Double? = null
    var lon: Double? = null
    var timeZone: String? = null
    var showCalendarView: Boolean = false
    var hideTodaySchedule: Boolean = false
    var isPickupFromStore: Boolean = false
    var forceFetchStoreSchedules: Boolean = false
}
