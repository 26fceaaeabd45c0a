/*
 * Reverse-geocodes a LatLng through the use case's repository and emits into the caller's flow. It
 * emits Loading(Shown), then Success(null) when nothing comes back, a mapped model stamped with
 * the queried coordinates, or a handled error, and finally Loading(Hidden).
 */
package com.dravirel.module.domain.address.location

import com.dravirel.module.domain.model.GeoCodingDomainModel
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Resource<GeoCodingDomainModel?>>.locationGeoCodingFlow(useCase: LocationGeoCodingUseApiUseCase, location: LatLng, apiKey: String) {
    emit(Resource.Loading(ProgressBarState.Shown))
    try {
        // Example: 12.5 and 77.25 become "12.5,77.25".
        val latLng = String.format("%s,%s", location.latitude, location.longitude)
        val language = useCase.servicesModel.defaultLocale.language
        val response = useCase.locationRepo.getAddressFromLatLng(
            apiKey, latLng, language
        )

        // A null response and an empty result list both give Success(null), so the !! below only
        // sees a non-null response.
        if(response?.results.isNullOrEmpty()) {
            emit(Resource.Success(null))
        } else {
            val domainModel = LocationGeoCodingUseApiUseCase.mapToDomainModel(useCase, response!!)
            emit(Resource.Success(domainModel.copy(location = location)))
        }
    } catch (e: Exception) {
        emit(useCase.networkExceptionHandling.handle(e))
    } finally {
        emit(Resource.Loading(ProgressBarState.Hidden))
    }
}
