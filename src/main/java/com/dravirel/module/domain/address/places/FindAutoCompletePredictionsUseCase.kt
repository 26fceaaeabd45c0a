/*
 * Runs an autocomplete query as a cold flow of SearchResultItem lists. After the loading state,
 * anything else the collector sees is sent by FindPredictionsListener or PlaceFailureListener,
 * which get the producer scope. FindPredictionsListener also gets this use case so it can read
 * errorHandler.
 */
package com.dravirel.module.domain.address.places

import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.ui.lists.items.SearchResultItem
import com.dravirel.module.ui.model.ServicesModel
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource

@ViewModelScoped
class FindAutoCompletePredictionsUseCase @Inject constructor(
    private val placesRepo: PlacesApiClient,
    model: ServicesModel,
    private val exceptionHandling: NetworkExceptionHandling,
) {

    /** Read by [FindPredictionsListener] to turn an exception into a failure. */
    @JvmField
    val errorHandler: NetworkExceptionHandling = exceptionHandling

    /**
     * Every collection issues a fresh request through placesRepo. Collecting the same flow twice
     * therefore queries twice.
     */
    operator fun invoke(findAutocompletePredictionsRequest: FindAutocompletePredictionsRequest): Flow<Resource<List<SearchResultItem>>> = callbackFlow {
        trySend(
            Resource.Loading(
                ProgressBarState.Visible))

        val task = placesRepo.findAutocompletePredictions(findAutocompletePredictionsRequest).addOnSuccessListener(
            FindPredictionsListener(this, this@FindAutoCompletePredictionsUseCase)
        ).addOnFailureListener(PlaceFailureListener(this))

        // Suspends here so the flow stays open while the task is pending. The block runs once, on
        // close or cancellation.
        awaitClose {
            task.addOnCanceledListener {
                // Handle Task Cancellation
            }
            task.addOnCompleteListener {
                // Optional callbacks for success and failure case
            }

            channel.close()
        }
    }
}
