/*
 * Turns ConnectivityManager callbacks into a LiveData of NetworkStatus. When it gains observers it
 * registers for internet-capable networks and sets a status read from the active network at once;
 * after that, onAvailable and onLost keep a set of networks that are up, and each posts Available
 * while the set is non-empty. The set is locked because callbacks arrive off the main thread.
 * Subclasses see each status through onStatus before observers do.
 */
package com.dravirel.module.core.utils.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

/**
 * Emits [NetworkStatus.Available] while at least one network with internet capability is up,
 * else [NetworkStatus.Unavailable]. It listens only while it has active observers.
 */
open class ConnectionLiveData(context: Context) : LiveData<NetworkStatus>() {
    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * A set because several networks can be up at once, such as Wi-Fi and cellular; losing one
     * keeps the status Available while another remains.
     */
    private val validNetworks = HashSet<Network>()

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            val caps = connectivityManager.getNetworkCapabilities(network)
            // Unknown capabilities count as usable rather than dropping a network the request
            // already filtered for internet.
            if (caps == null || caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                synchronized(validNetworks) { validNetworks.add(network) }
            }
            publish()
        }

        override fun onLost(network: Network) {
            synchronized(validNetworks) { validNetworks.remove(network) }
            publish()
        }
    }

    protected open fun onStatus(status: NetworkStatus) {}

    private fun publish() {
        val status = if (synchronized(validNetworks) { validNetworks.isNotEmpty() }) {
            NetworkStatus.Available
        } else {
            NetworkStatus.Unavailable
        }
        onStatus(status)
        // postValue because callbacks run off the main thread; several posts before the main
        // thread runs deliver only the last.
        postValue(status)
    }

    /**
     * The status now, from the active network (used before any callback has arrived): connected
     * when the active network says so, as onAvailable takes a network whose capabilities are not
     * known.
     */
    fun currentStatus(): NetworkStatus {
        @Suppress("DEPRECATION")
        val connected = connectivityManager.activeNetworkInfo?.isConnected == true
        val caps = connectivityManager.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        // Either signal is enough, so a connected active network counts even without readable
        // capabilities.
        return if (connected || caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            NetworkStatus.Available
        } else {
            NetworkStatus.Unavailable
        }
    }

    override fun onActive() {
        super.onActive()
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, callback)
        // The set is still empty here, so this read gives observers a value before the first
        // callback arrives.
        val status = currentStatus()
        onStatus(status)
        value = status
    }

    override fun onInactive() {
        super.onInactive()
        try {
            // Unregistering a callback that is not registered throws IllegalArgumentException,
            // which is ignored.
            connectivityManager.unregisterNetworkCallback(callback)
        } catch (_: IllegalArgumentException) {
            // not registered
        }
        // Cleared so networks seen before going inactive do not count after the next onActive.
        synchronized(validNetworks) { validNetworks.clear() }
    }
}
