/*
 * Declares two suspending lookups: the last location wrapped in a Play services Task, and an
 * address lookup from an API key, a coordinate string and a language that yields a
 * GeoCodeResponse.
 */
package com.dravirel.module.domain.address.location;

import android.location.Location;

import com.dravirel.module.pojos.geocode_response.GeoCodeResponse;
import com.google.android.gms.tasks.Task;

import kotlin.coroutines.Continuation;

public interface LocationDataSource {
    Object getLastLocation(Continuation<? super Task<Location>> deferred);

    Object getAddressFromLatLng(String apiKey, String latLang, String language, Continuation<? super GeoCodeResponse> deferred);
}
