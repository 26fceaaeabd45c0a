package app.network.interceptor

import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils
import http.InterceptorChain
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Header values are read on every request, so changes to AppUtils.authToken or the default locale
 * apply to the next call.
 */
class AuthHeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Throws ClassCastException for any chain that is not an InterceptorChain.
        val realChain = chain as InterceptorChain
        val originalRequest = realChain.request

        // Create a new request builder from the original
        val requestBuilder = Request.Builder(originalRequest).apply {
            // Keep method and body of the original request
            d(originalRequest.c_3, originalRequest.e)

            // Add common headers
            a("Authorization", "Bearer ${AppUtils.authToken}")
            // Both headers carry only the language code, so a locale of en_US sends "en" twice.
            a("language", ServicesModel.instance().defaultLocale.language)
            a("locale", ServicesModel.instance().defaultLocale.language)
            a("appName", ServicesModel.instance().appName)
            a("os", "ANDROID")
        }

        return realChain.proceed(requestBuilder.b())
    }
}
