/*
 * Exposes the device's last known location from LocationDataSource as flows. One flow relays the
 * location from a success listener; the invoke operator wraps the same source in
 * LastLocationUseCase and hands it to lastLocationFlow.
 */
package com.dravirel.module.domain.address.location

import android.location.Location
import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.core.domain.Resource
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class LocationFlowProvider(
    val placesRepo: LocationDataSource,
    private val networkExceptionHandling: NetworkExceptionHandling,
) {
    fun observeLastLocation() = callbackFlow {
        placesRepo.getLastLocation().addOnSuccessListener { location -> trySend(location) }
        // Keeps the channel open after the listener is registered, so a later success can still be
        // sent; it ends when the collector cancels.
        awaitClose()
    }

    /** Loading(Shown), the last known location (Success(null) when there is none), Loading(Hidden). */
    operator fun invoke(): Flow<Resource<Location>> = callbackFlow {
        lastLocationFlow(LastLocationUseCase(placesRepo, networkExceptionHandling))
    }
}
