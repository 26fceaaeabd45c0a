/*
 * Holds one schedule entry as nullable values, compared by value via data-class equality.
 */
package com.dravirel.module.pojos.checkout

data class Schedule(
    val dayOfWeek: Int?,
    val isActive: Boolean?,
    val timeClosed: Int?,
    val timeClosedString: String?,
    val timeInterval: Int?,
    val timeOpen: Int?,
    val timeOpenString: String?
)
