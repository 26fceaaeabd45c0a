package com.dravirel.module.pojos.services

import java.io.Serializable

/** Opening hours of a store on one day of the week (1 = Sunday, as in java.util.Calendar). */
data class ServiceScheduleBean(
    var dayOfWeek: Int = 0,
    var openTime: String? = null,
    var closeTime: String? = null,
    var isClosed: Boolean = false,
    /** Whether the store takes orders on this day (the time picker marks active days). */
    var isActive: Boolean = !isClosed,
    /** Orders the store takes on this day at most; null for no limit. */
    var dailyOrderLimit: Int? = null,
    /** Opening and closing time as shown to the user. */
    var timeOpenString: String? = openTime,
    var timeClosedString: String? = closeTime
) : Serializable
