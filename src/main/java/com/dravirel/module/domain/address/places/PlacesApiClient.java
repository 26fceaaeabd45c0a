/*
 * Declares two suspending calls, for autocomplete predictions and for place details. Each returns
 * a Play services Task, so the actual Places response exists only once that Task completes.
 */
package com.dravirel.module.domain.address.places;

import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

import kotlin.coroutines.Continuation;

public interface PlacesApiClient {
    Object findAutocompletePredictions(FindAutocompletePredictionsRequest findAutocompletePredictionsRequest, Continuation<? super Task<FindAutocompletePredictionsResponse>> deferred);

    /**
     * Resumes with the pending Task, not with the FetchPlaceResponse itself.
     */
    Object fetchPlace(FetchPlaceRequest fetchPlaceRequest, Continuation<? super Task<FetchPlaceResponse>> deferred);
}
