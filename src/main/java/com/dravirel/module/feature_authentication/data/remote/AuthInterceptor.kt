package com.dravirel.module.feature_authentication.data.remote

import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Headers of the phone OTP client (AppComponentImpl id 14), in place of AuthHeaderInterceptor:
 * the app's token, the language and the app. Read on every request.
 */
class AuthInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val model = ServicesModel.instance()
        val request = chain.request().newBuilder()
            .header("Authorization", "Bearer ${AppUtils.authToken}")
            .header("language", model.defaultLocale.language)
            .header("locale", model.defaultLocale.language)
            .header("appName", model.appName)
            .header("os", "ANDROID")
            .build()
        return chain.proceed(request)
    }
}
