/*
 * Adds fixed client headers to every outgoing request: identifying headers, a JSON content type, a
 * language taken from the given locale or else the device default, and a user agent built from the
 * device model and Android release.
 */
package com.dranebex.core.network.interceptors

import android.os.Build
import com.dranebex.core.utils.extensions.formattedLanguage
import com.dranebex.core.utils.log.KusLog
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.Locale

internal class KusHeadersInterceptor(
    val locale: Locale?,
) : Interceptor {

    private fun addUserAgentHeader(requestBuilder: Request.Builder): Request.Builder {
        // A failure while building the user agent is logged and swallowed, so the request still
        // goes out, only without that header.
        try {
            requestBuilder.header("User_Agent", getUserAgentHeaderValue())
        } catch (e: Exception) {
            KusLog.kusLogError("Error while adding UserAgentHeader", e, isAssertionError = true)
        }
        return requestBuilder
    }

    fun getUserAgentHeaderValue() =
        "com.dranebex.core/2.9.5 (${Build.MODEL}; android ${Build.VERSION.RELEASE};)"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // header() replaces any earlier value of the same name, so these override headers the
        // request set itself; with a null locale on an en_US device the language header is en.
        val requestBuilder = request.newBuilder()
            .header("X-Dranebex", "dranebex")
            .header("Accept-Language", locale?.formattedLanguage() ?: Locale.getDefault().language)
            .header("x-dranebex-client", "customer-android")
            .header("x-dranebex-version", "release-v2.9.5")
            .header("Content-Type", "application/json")
        addUserAgentHeader(requestBuilder)

        return chain.proceed(requestBuilder.build())
    }
}
