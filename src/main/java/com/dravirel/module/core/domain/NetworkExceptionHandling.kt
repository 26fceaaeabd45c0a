package com.dravirel.module.core.domain

import app.dialog.DialogState
import com.dravirel.module.pojos.response.ErrorResource
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import retrofit2.HttpException
import timber.log.Timber

/**
 * Turns an exception thrown by a repository call into the failure a use case emits: I/O errors
 * (no connection, timeout) are [ErrorType.NETWORK] and show the connection snackbar, HTTP 401/403
 * is [ErrorType.SESSION_EXPIRED], anything else is [ErrorType.UNKNOWN] with the reason the error
 * body gives (its description, as the Volley calls show it), else the exception's text.
 */
class NetworkExceptionHandling @Inject constructor() {

    /**
     * The graph passes what NetworkHelper.currentNetworkAvailability() gives at construction;
     * kept only for logging.
     */
    var networkAvailability: Any? = null
        private set

    constructor(networkAvailability: Any?) : this() {
        this.networkAvailability = networkAvailability
    }

    fun errorType(e: Throwable): ErrorType = when {
        e is IOException -> ErrorType.NETWORK
        e is HttpException && (e.code() == 401 || e.code() == 403) -> ErrorType.SESSION_EXPIRED
        else -> ErrorType.UNKNOWN
    }

    fun dialogFor(e: Throwable, type: ErrorType = errorType(e)): DialogState = when (type) {
        ErrorType.NETWORK -> DialogState.SnackBar()
        else -> DialogState.NoneMessage(
            (e as? HttpException)?.response()?.errorBody()?.string()
                ?.let { runCatching { Gson().fromJson(it, ErrorResource::class.java).description }.getOrNull() }
                ?.takeIf { it.isNotBlank() } ?: e.message ?: e.javaClass.simpleName
        )
    }

    fun <T> handle(e: Throwable): Resource<T> {
        Timber.tag(TAG).w(e, "request failed (network: %s)", networkAvailability)
        val type = errorType(e)
        return Resource.Failure(dialogFor(e, type), type)
    }

    fun <T> handleException(e: Throwable): Resource<T> = handle(e)

    fun <T> toFailure(e: Throwable): Resource<T> = handle(e)

    /** The same mapping for the flows that emit [NetworkResult]. */
    fun <T> mapException(e: Throwable): NetworkResult<T> {
        Timber.tag(TAG).w(e, "request failed (network: %s)", networkAvailability)
        val type = errorType(e)
        return NetworkResult.Error(dialogFor(e, type), type)
    }

    private companion object {
        const val TAG = "NetworkException"
    }
}
