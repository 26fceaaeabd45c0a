/*
 * Reads the fused client's last known location and reverse-geocodes coordinates through
 * GeoCodingApi, for LocationDataSource.
 */
package com.dravirel.module.data.address

import android.annotation.SuppressLint
import android.location.Location
import com.dravirel.module.domain.address.location.LocationDataSource
import com.dravirel.module.pojos.geocode_response.GeoCodeResponse
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationRepoImpl(
    private val geoCodingApi: GeoCodingApi,
    private val mFusedLocationClient: FusedLocationProviderClient
): LocationDataSource {
    /**
     * Callers must hold location permission first, because the lint check is suppressed rather
     * than performed.
     */
    @SuppressLint("MissingPermission")
    override suspend fun getLastLocation(): Task<Location> = withContext(Dispatchers.Default) {
        // Only the Task is obtained here, and its result, which may be null, arrives later through
        // its listeners.
        mFusedLocationClient.lastLocation
    }

    override suspend fun getAddressFromLatLng(
        apiKey: String,
        latLang: String,
        language: String,
    ): GeoCodeResponse = withContext(Dispatchers.Default) {
        geoCodingApi.geocode(apiKey, latLang, sensor = true,language)
    }
}
