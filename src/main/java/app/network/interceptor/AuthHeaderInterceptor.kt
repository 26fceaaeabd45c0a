/*
 * Adds a bearer token and client headers to each outgoing OkHttp request, then forwards the
 * rebuilt request down the chain.
 */
package app.network.interceptor

import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthHeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain
        val originalRequest = realChain.request()

        // Create a new request builder from the original
        val requestBuilder = originalRequest.newBuilder().apply {
            // Keep method and body of the original request
            method(originalRequest.method, originalRequest.body)

            // Add common headers
            addHeader("Authorization", "Bearer ${AppUtils.authToken}")
            // Both headers get only the language code of the default locale, without any country
            // part.
            addHeader("language", ServicesModel.instance().defaultLocale.language)
            addHeader("locale", ServicesModel.instance().defaultLocale.language)
            addHeader("appName", ServicesModel.instance().appName)
            addHeader("os", "ANDROID")
        }

        // addHeader appends, so any same-named header already on the request stays beside the new
        // one.
        return realChain.proceed(requestBuilder.build())
    }
}
