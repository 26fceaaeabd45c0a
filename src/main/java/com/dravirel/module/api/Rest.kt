package com.dravirel.module.api

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.dravirel.module.pojos.UserInfo
import com.dravirel.module.pojos.response.ErrorResource
import com.dravirel.module.utils.AppUtils
import com.google.gson.Gson
import com.google.gson.JsonElement
import timber.log.Timber
import java.util.Locale

/**
 * Chained builder for the Volley calls to the app backend:
 * `Rest.request(host).uri("viewBasket").params(p).response(Bean::class.java) { ... }.error { ... }.post()`.
 *
 * The URL is [AppUtils.baseUrl] + prefix ([DEFAULT_PREFIX] unless [baseUrl] names another, such
 * as "api/market/app/") + path. [uri] ends the path with "/", [uriWithoutSuffix] keeps it as given
 * (for paths with a query). Replies are parsed with Gson into the class given to [response];
 * failures reach the [GenericResponse] given to [error] with the server's [ErrorResource], or null
 * when there is no readable error body. Without an [error] handler a failure is only logged.
 */
class Rest private constructor(
    private val activity: Activity?,
    private val fragment: Fragment?,
) {

    /** Receives a failed call's error body; null when the server sent none (timeout, no network). */
    fun interface GenericResponse {
        fun onError(errorResource: ErrorResource?)
    }

    private var prefix: String = DEFAULT_PREFIX
    private var path: String = ""
    private var body: Any? = null
    private var loaderText: String? = null
    private var showLoader = false
    private var timeOutSeconds = DEFAULT_TIMEOUT_SECONDS
    private var retryCount = 0
    private var responseClass: Class<*>? = null
    private var listener: Response.Listener<Any?>? = null
    private var errorListener: GenericResponse? = null
    private var loader: ProgressDialog? = null

    /** Prefix after [AppUtils.baseUrl], for example "api/market/app/". */
    fun baseUrl(prefix: String): Rest = apply {
        this.prefix = if (prefix.isEmpty() || prefix.endsWith("/")) prefix else "$prefix/"
    }

    /** Endpoint path; a "/" is added at the end unless it is there already. */
    fun uri(uri: String): Rest = apply { path = if (uri.endsWith("/")) uri else "$uri/" }

    /** Endpoint path used as given (no "/" added), for paths that carry a query. */
    fun uriWithoutSuffix(uri: String): Rest = apply { path = uri }

    /** Request body: a Gson JsonElement as it is, any other object serialized by Gson. */
    fun params(params: Any?): Rest = apply { body = params }

    /** Shows a progress dialog (with [text], if given) until the reply or the failure arrives. */
    @JvmOverloads
    fun showLoader(text: String? = null): Rest = apply {
        showLoader = true
        loaderText = text
    }

    /** Socket timeout in seconds; -1 means the long timeout of [GenericRequest.configureRequest]. */
    fun timeOut(seconds: Int): Rest = apply { timeOutSeconds = seconds }

    /** How many times Volley retries after a timeout. */
    fun retries(count: Int): Rest = apply { retryCount = count }

    /** Parses a successful reply into [clazz] and hands it to [listener] (on the main thread). */
    @Suppress("UNCHECKED_CAST")
    fun <T> response(clazz: Class<T>, listener: Response.Listener<in T>): Rest = apply {
        responseClass = clazz
        this.listener = listener as Response.Listener<Any?>
    }

    fun error(listener: GenericResponse?): Rest = apply { errorListener = listener }

    fun get() = send(Request.Method.GET)

    fun post() = send(Request.Method.POST)

    fun delete() = send(Request.Method.DELETE)

    private fun context(): Context? = activity ?: fragment?.activity ?: AppUtils.context

    private fun send(method: Int) {
        val url = AppUtils.baseUrl + prefix + path
        val context = context()
        if (context == null) {
            Timber.tag(TAG).e("no context to send %s", url)
            errorListener?.onError(null)
            return
        }
        val json = when (val b = body) {
            null -> null
            is JsonElement -> b.toString()
            is String -> b
            else -> gson.toJson(b)
        }
        val request = GenericRequest<Any?>(
            method,
            responseClass ?: Any::class.java,
            url,
            json,
            { value ->
                hideLoader()
                listener?.onResponse(value)
            },
            { error ->
                hideLoader()
                Timber.tag(TAG).e(error, "%s failed", url)
                errorListener?.onError(errorResource(error))
            },
            headers(),
        )
        request.configureRequest(timeOutSeconds, retryCount)
        showLoaderIfAsked()
        RestClient.getInstance(context).addToRequestQueue(request)
    }

    private fun headers(): Map<String, String> {
        val token = AppUtils.authToken.takeUnless { it.isNullOrEmpty() }
            ?: runCatching { UserInfo.jwtToken }.getOrDefault("")
        val language = runCatching { UserInfo.language }.getOrDefault(Locale.getDefault().language)
        return hashMapOf(
            "Authorization" to "Bearer $token",
            "language" to language,
        )
    }

    /** The server's error body as an [ErrorResource], or null when there is none to read. */
    private fun errorResource(error: VolleyError): ErrorResource? {
        val data = error.networkResponse?.data ?: return null
        return runCatching { gson.fromJson(String(data, Charsets.UTF_8), ErrorResource::class.java) }
            .getOrNull()
    }

    @Suppress("DEPRECATION")
    private fun showLoaderIfAsked() {
        if (!showLoader) return
        val host = activity ?: fragment?.activity ?: AppUtils.currentActivity ?: return
        if (host.isFinishing) return
        loader = ProgressDialog(host).apply {
            setCancelable(false)
            isIndeterminate = true
            loaderText?.let { setMessage(it) }
            show()
        }
    }

    private fun hideLoader() {
        try {
            loader?.dismiss()
        } catch (e: IllegalArgumentException) {
            // the window went away with its activity
        }
        loader = null
    }

    companion object {
        private const val TAG = "Rest"

        /** Prefix of the app endpoints when no [baseUrl] is given (as in DravirelRequest and LegacyMarket). */
        const val DEFAULT_PREFIX = "v1/app/"

        /** Same socket timeout as the Retrofit stacks. */
        const val DEFAULT_TIMEOUT_SECONDS = 30

        private val gson = Gson()

        @JvmStatic
        fun request(): Rest = Rest(null, null)

        @JvmStatic
        fun request(activity: FragmentActivity): Rest = Rest(activity, null)

        @JvmStatic
        fun request(fragment: Fragment): Rest = Rest(null, fragment)

        /** A request to the endpoint [name] under the default prefix. */
        @JvmStatic
        fun api(name: String): Rest = request().uri(name)
    }
}
