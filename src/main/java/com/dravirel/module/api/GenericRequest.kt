/*
 * Wraps a Volley JSON request whose response body Gson parses into the given Type, logging the
 * URL, body, status code and raw response through Timber. The secondary constructor turns any body
 * object into a JSON string before delegating. Callers may call configureRequest before queueing
 * to set timeout and retries. Supplied headers replace Volley's default headers instead of adding
 * to them.
 */
package com.dravirel.module.api

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonRequest
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.UnsupportedEncodingException
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

class GenericRequest<T>(
    method: Int,
    private val clazz: Type?,
    url: String,
    requestBody: String?,
    listener: Response.Listener<T>?,
    errorListener: Response.ErrorListener?,
    private val headers: Map<String, String>?,
) : JsonRequest<T>(method, url, requestBody, listener, errorListener) {
    private var muteRequest = false
    private val gson = Gson()

    /**
     * Gson serializes the body object, so a null body becomes the JSON text "null".
     */
    constructor(method: Int,
                classtype: Type?,
                url: String,
                requestBody: Any?,
                listener: Response.Listener<T>?,
                errorListener: Response.ErrorListener?,
                headers: Map<String, String>?
    ) : this(method, classtype, url, Gson().toJson(requestBody), listener, errorListener, headers)

    /**
     * timeOut is in seconds and is converted to milliseconds, for example 30 gives 30000 ms.
     * retryCount is passed as Volley's max retries together with the default backoff multiplier.
     */
    fun configureRequest(timeOut: Int, retryCount: Int) {
        // -1 selects the default timeout of 1000 seconds
        val httpTimeLimit =
            if (timeOut != -1) timeOut else 1000
        setRetryPolicy(
            com.android.volley.DefaultRetryPolicy(
                TimeUnit.SECONDS.toMillis(httpTimeLimit.toLong()).toInt(),
                retryCount,
                com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        )
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<T> {
        val logger = timber.log.Timber.Forest
        logger.tag(TAG)
        logger.d("okhttp : %s", response.statusCode.toString())
        if (muteRequest) {
            if (response.statusCode in 200..299)
                return Response.success<T>(null, HttpHeaderParser.parseCacheHeaders(response))
            return Response.success<T>(null, HttpHeaderParser.parseCacheHeaders(response))
        } else {
            try {
                // Decodes the bytes with the charset named in the response headers, or Volley's
                // default charset when none is named.
                val json = String(
                    response.data,
                    charset(HttpHeaderParser.parseCharset(response.headers))
                )
                logger.tag(TAG)
                logger.d("okhttp : %s", json)
                // Malformed JSON raises JsonSyntaxException, which the catch below turns into a
                // ParseError, so the error listener is called instead of the success listener.
                val result = gson.fromJson<T>(json, clazz)
                return Response.success(result, HttpHeaderParser.parseCacheHeaders(response))
            } catch (e: UnsupportedEncodingException) {
                return Response.error(ParseError(e))
            } catch (e: JsonSyntaxException) {
                return Response.error(ParseError(e))
            }
        }
    }

    /**
     * Non-null headers are returned as they are; otherwise Volley's base headers are used.
     */
    override fun getHeaders(): Map<String, String> {
        headers?.let {
            return it
        }
        return super.getHeaders()
    }

    companion object {
        private const val TAG = "GenericRequest"
    }

    /**
     * Logs the URL and the body string once, when the request is built.
     */
    init {
        val logger = timber.log.Timber.Forest
        logger.tag(TAG)
        logger.d("okhttp : %s", url)
        logger.tag(TAG)
        logger.d("okhttp : %s", requestBody)
    }
}
