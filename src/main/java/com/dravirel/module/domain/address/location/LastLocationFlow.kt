package com.dravirel.module.domain.address.location

import android.location.Location
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Must run inside a channel-backed builder such as callbackFlow, because it relies on awaitClose.
 */
internal suspend inline fun ProducerScope<Resource<Location>>.lastLocationFlow(lastLocationUseCase: LastLocationUseCase) {
    trySend(Resource.Loading(ProgressBarState.Shown))
    val callback = lastLocationUseCase.placesRepo.getLastLocation().addOnSuccessListener(LastLocationListener(this))
        // A failed lookup is reported like a missing location: Success(null), then Loading(Hidden).
        .addOnFailureListener { LastLocationListener(this).onSuccess(null) }
    // Suspends until the channel closes or the collector cancels; only then does cleanup run.
    awaitClose {
        // Replace the listener with a no-op before closing the channel
        callback.addOnSuccessListener { }
        channel.close(null)
    }
}
