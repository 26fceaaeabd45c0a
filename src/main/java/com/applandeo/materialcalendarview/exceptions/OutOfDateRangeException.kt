package com.applandeo.materialcalendarview.exceptions

/**
 * Exception for dates outside the calendar bounds
 */
data class OutOfDateRangeException(override val message: String) : Exception(message)
