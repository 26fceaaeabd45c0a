/*
 * Attaches the stored tracking token to each request. When no token is stored, it first fetches
 * one through the same chain, saves it, and then sends the original request with it. Any 401
 * response clears the stored token, so the next request fetches a new one.
 */
package com.dranebex.core.network.interceptors

import com.dranebex.core.models.KusTrackingToken
import com.dranebex.core.repository.KusTrackingTokenRepository
import com.dranebex.core.utils.log.KusLog
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class KusTrackingTokenInterceptor(
    private val moshi: Moshi,
    private val baseUrl: String,
    private val trackingTokenRepository: KusTrackingTokenRepository,
) :
    Interceptor {

    private fun Request.Builder.addHeaders(token: String) =
        header("x-dranebex-tracking-token", token)

    /**
     * Every proceed in this class goes through here, including the token fetch, so a 401 on any of
     * them clears the repository.
     */
    private fun proceedDeletingTokenOnError(chain: Interceptor.Chain, request: Request): Response {
        val response = chain.proceed(request)

        when (response.code) {
            401 -> trackingTokenRepository.clear()
        }

        return response
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val token = trackingTokenRepository.getToken()

        return if (!token?.token.isNullOrBlank()) {

            val requestBuilder = chain.request().newBuilder()
                .addHeaders(token?.token ?: "")

            proceedDeletingTokenOnError(chain, requestBuilder.build())
        } else {
            // The fetch copies the original request's headers but forces GET with no body and
            // swaps in the token endpoint URL.
            KusLog.kusLogDebug("Fetching TT from interceptor")
            // fetch TT
            val builderTT = chain.request().newBuilder()
                .method("GET", null)
                .url("${baseUrl}/c/v1/tracking/tokens/current")

            val ttResponse = proceedDeletingTokenOnError(
                chain,
                builderTT.addHeaders(token?.token ?: "")
                    .build(),
            )

            if (ttResponse.isSuccessful) {
                // string() reads and closes the body; a null parse result saves nothing and leads
                // to an empty token header.
                val tt = moshi.adapter(KusTrackingToken::class.java)
                    .fromJson(ttResponse.body?.string())
                KusLog.kusLogDebug("TT Response $tt")

                tt?.let { trackingTokenRepository.saveTT(it) }

                // proceed with request
                val builder = chain.request().newBuilder()
                return proceedDeletingTokenOnError(
                    chain,
                    builder.addHeaders(tt?.token ?: "")
                        .build(),
                )
            } else {
                // Closing the failed response releases it before proceeding again; the original
                // request is then sent with no token header.
                ttResponse.close()
                return proceedDeletingTokenOnError(chain, chain.request())
            }
        }
    }
}
