package com.dranebex.core.models.pubnub

/**
 * Whether the customer is looking at the support screens.
 */
enum class KusPresenceEvent {
    ONLINE,
    OFFLINE,
}
