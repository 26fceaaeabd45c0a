package com.dravirel.module.core.utils.network

/** Whether the device has a network that can reach the internet. */
sealed class NetworkStatus {
    object Available : NetworkStatus()
    object Unavailable : NetworkStatus()
}
