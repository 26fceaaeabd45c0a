package com.dravirel.module.pojos.services

import java.io.Serializable

/** Opening hours of a store on one day of the week (1 = Sunday, as in java.util.Calendar). */
data class ServiceScheduleBean(
    var dayOfWeek: Int = 0,
    var openTime: String? = null,
    var closeTime: String? = null,
    var isClosed: Boolean = false
) : Serializable {
    /** An open day: not closed and with an opening time. */
    val isActive: Boolean
        get() = !isClosed && !openTime.isNullOrEmpty()
}
