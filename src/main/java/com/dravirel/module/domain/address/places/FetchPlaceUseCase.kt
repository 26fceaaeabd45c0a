/*
 * Wraps one place-details lookup in a cold flow. Each collection sends a visible loading state and
 * then starts the request through placesRepo. The success and failure listeners on the returned
 * task receive the producer scope, so results reach the collector only through them. callbackFlow
 * keeps the flow open until the channel closes or the collector cancels.
 */
package com.dravirel.module.domain.address.places

import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource

@ViewModelScoped
class FetchPlaceUseCase @Inject constructor(private val placesRepo: PlacesApiClient, private val exceptionHandling: NetworkExceptionHandling) {

    /** Read by [PlaceDetailsListener] to turn an exception into a failure. */
    @JvmField
    val errorHandler: NetworkExceptionHandling = exceptionHandling

    /** The place details for [fetchPlaceRequest]; the same flow as [invoke]. */
    fun fetchPlace(fetchPlaceRequest: FetchPlaceRequest): Flow<Resource<FetchPlaceResponse>> = invoke(fetchPlaceRequest)

    operator fun invoke(fetchPlaceRequest: FetchPlaceRequest): Flow<Resource<FetchPlaceResponse>> = callbackFlow {
        // Sent before the request starts so collectors see the loading state first. trySend does
        // not suspend, and its result is ignored.
        trySend(Resource.Loading(ProgressBarState.Visible))

        // The use case itself is passed so that PlaceDetailsListener can reach errorHandler.
        val task = placesRepo.fetchPlace(fetchPlaceRequest).addOnSuccessListener(
            PlaceDetailsListener(this, this@FetchPlaceUseCase)
        ).addOnFailureListener(PlaceFailureListener(this))

        // Runs once, when the channel is closed or the collecting coroutine is cancelled. Without
        // awaitClose, callbackFlow throws as soon as its block returns.
        awaitClose {
            task.addOnFailureListener(PlaceAPIExceptionHandler().handleException())
            channel.close()
        }
    }
}
