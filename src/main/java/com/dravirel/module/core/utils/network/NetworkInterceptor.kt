package com.dravirel.module.core.utils.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor that fails a call at once while [ConnectivityChecker] reports no network,
 * instead of letting it wait for the connect timeout.
 */
class NetworkInterceptor : Interceptor {
    @Volatile
    var isConnected: Boolean = true

    class NoConnectivityException : IOException("No internet connection")

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isConnected) throw NoConnectivityException()
        return chain.proceed(chain.request())
    }
}
