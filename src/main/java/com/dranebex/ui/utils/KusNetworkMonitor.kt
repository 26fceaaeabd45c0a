/*
 * Publishes whether the device has a network with internet capability, as LiveData. The value is
 * seeded by a check at construction and then updated by a connectivity callback. shouldReconnect
 * turns the stream of states into a one-shot signal for the first connected state after a
 * disconnected one.
 */
package com.dranebex.ui.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Follows the device's internet connectivity.
 */
class KusNetworkMonitor(context: Context) {
    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    private val networkState = MutableLiveData(isConnectedNow())
    private var wasDisconnected = false

    init {
        try {
            connectivityManager?.registerNetworkCallback(
                NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
                object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) = networkState.postValue(true)
                    // On loss the active network is checked again, because another network may
                    // still provide internet; posting false outright could report offline wrongly.
                    override fun onLost(network: Network) = networkState.postValue(isConnectedNow())
                },
            )
        } catch (e: Exception) {
            // Without the callback the state stays what it was at start.
        }
    }

    private fun isConnectedNow(): Boolean {
        // Without a ConnectivityManager the device counts as online. With no active network, or no
        // capabilities for it, it counts as offline.
        val manager = connectivityManager ?: return true
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork ?: return false) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun observeNetworkState(): LiveData<Boolean> = networkState

    /**
     * True when the connection is back after having been lost, so failed loads should be retried.
     */
    @Synchronized
    fun shouldReconnect(isConnected: Boolean): Boolean {
        // For example, the states false, false, true return false, false, true, and a further true
        // returns false.
        if (!isConnected) {
            wasDisconnected = true
            return false
        }
        val reconnect = wasDisconnected
        wasDisconnected = false
        return reconnect
    }
}
