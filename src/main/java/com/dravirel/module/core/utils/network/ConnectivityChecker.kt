package com.dravirel.module.core.utils.network

import android.content.Context

/**
 * The [ConnectionLiveData] the screens observe; it also keeps [networkInterceptor] told whether
 * requests can go out.
 */
class ConnectivityChecker(
    private val networkInterceptor: NetworkInterceptor,
    context: Context,
) : ConnectionLiveData(context) {
    override fun onStatus(status: NetworkStatus) {
        networkInterceptor.isConnected = status is NetworkStatus.Available
    }
}
