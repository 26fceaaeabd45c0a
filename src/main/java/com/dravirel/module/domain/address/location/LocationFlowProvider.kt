package com.dravirel.module.domain.address.location

import com.dravirel.module.core.domain.NetworkExceptionHandling
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

class LocationFlowProvider(
    val placesRepo: LocationDataSource,
    networkExceptionHandling: NetworkExceptionHandling,
) {
    fun observeLastLocation() = callbackFlow {
        // trySend does not suspend; a location it cannot deliver is dropped.
        placesRepo.getLastLocation { location -> trySend(location) }
        // Keeps the flow open until the collector cancels.
        awaitClose()
    }
}
