/*
 * Wraps the Places SDK client for PlacesApiClient, passing each autocomplete or place-details
 * request through unchanged. Both methods return the SDK Task itself rather than its result, so
 * callers must await it or attach listeners to get the data.
 */
package com.dravirel.module.data.address

import com.dravirel.module.domain.address.places.PlacesApiClient
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlacesRepoImpl(private val placesClient: PlacesClient): PlacesApiClient
{
    // Switching to Dispatchers.Default only covers issuing the request, and the lookup completes
    // asynchronously in the returned Task.
    override suspend fun findAutocompletePredictions(findAutocompletePredictionsRequest: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> = withContext(Dispatchers.Default) {
        placesClient.findAutocompletePredictions(findAutocompletePredictionsRequest)
    }

    override suspend fun fetchPlace(fetchPlaceRequest: FetchPlaceRequest): Task<FetchPlaceResponse> = withContext(Dispatchers.Default) {
        placesClient.fetchPlace(fetchPlaceRequest)
    }

}
