package com.dravirel.module.domain.address.places

import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

/**
 * Failure side of a Places API task: logs the exception (a Places ApiException carries the
 * status code in its message).
 */
class PlaceAPIExceptionHandler {
    fun handleException(): OnFailureListener = OnFailureListener { exception ->
        Timber.tag("PlacesApi").e(exception)
    }
}
