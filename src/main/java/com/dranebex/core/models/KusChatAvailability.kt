package com.dranebex.core.models

/**
 * Whether chat can be used now: inside business hours, outside them, or switched off for the org.
 */
enum class KusChatAvailability {
    KUS_ONLINE,
    KUS_OFFLINE,
    KUS_DISABLED,
}
