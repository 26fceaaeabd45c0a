/*
 * Builds Retrofit service proxies that share one client setup: timeouts and body logging that
 * depend on the build type, plus an interceptor that adds a bearer token and a language header.
 * Every createBuilder call builds a fresh OkHttpClient and Retrofit instance. Methods declared to
 * return Simple get their calls wrapped through SimpleCallAdapterFactory.
 */
package com.dravirel.module.api

import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils
import retrofit2.converter.gson.GsonConverterFactory as ConverterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

class RetrofitUtil {

  companion object {

    private fun getOkHttpClient(): OkHttpClient {
      val okHttpClientBuilder = OkHttpClient.Builder()
      val httpLoggingInterceptor = HttpLoggingInterceptor()

      // The unit changes with the build type: 30 minutes to connect and 120 minutes to read in
      // debug, 30 and 120 seconds otherwise.
      okHttpClientBuilder.connectTimeout(
          30, if (AppUtils.isDebug()) TimeUnit.MINUTES else TimeUnit.SECONDS)
      okHttpClientBuilder.readTimeout(
          120, if (AppUtils.isDebug()) TimeUnit.MINUTES else TimeUnit.SECONDS)

      httpLoggingInterceptor.level =
          if (AppUtils.isDebug()) HttpLoggingInterceptor.Level.BODY
          else HttpLoggingInterceptor.Level.NONE

      // This interceptor is added before the header interceptor, so in OkHttp's order it sees the
      // request before Authorization and language are added, and its log leaves them out.
      okHttpClientBuilder.addInterceptor(httpLoggingInterceptor)

      okHttpClientBuilder.addInterceptor(
          object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
              val original: Request = chain.request()

              val builder: Request.Builder = original.newBuilder()
              // The token is read as each request is sent, not when the client is built.
              builder.addHeader("Authorization", "Bearer " + AppUtils.accessToken)
              builder.addHeader("language", ServicesModel.instance().defaultLocale.language)

              val request: Request =
                  builder.method(original.method, original.body).build()
              return chain.proceed(request)
            }
          })
      return okHttpClientBuilder.build()
    }

    /**
     * Retrofit requires the joined base URL, AppUtils.baseUrl followed by url, to end with a
     * slash, or build throws.
     */
    fun <T> createBuilder(url: String, clazz: Class<T>): T {
      val retrofit: Retrofit =
          Retrofit.Builder()
              .baseUrl(AppUtils.baseUrl + url)
              .client(getOkHttpClient())
              .addCallAdapterFactory(SimpleCallAdapterFactory.create())
              .addConverterFactory(ConverterFactory.create())
              .build();
      return retrofit.create(clazz)
    }
  }
}
