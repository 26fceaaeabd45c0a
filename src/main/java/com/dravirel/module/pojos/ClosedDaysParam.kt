package com.dravirel.module.pojos

/** The store and period whose closed days the time picker asks for. */
data class ClosedDaysParam(
    val store: String,
    val start: String,
    val end: String,
    val lat: Double,
    val lon: Double
)
