package com.dravirel.module.pojos.services

/** Where a market alert is shown. */
enum class AlertDisplayType {
    HOME, CHECKOUT;

    /** The value of Alerts.displayType that names this place. */
    val key: String get() = name
}
