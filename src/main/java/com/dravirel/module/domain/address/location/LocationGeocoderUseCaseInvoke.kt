/*
 * Reverse-geocodes a coordinate through fetchLocationRepo and reports the result as a flow of
 * Resource states for address creation. The flow emits visible progress, then Success with the
 * fetched data or a Failure dialog, and ends with hidden progress from the finally block.
 */
package com.dravirel.module.domain.address.location

import app.dialog.DialogState
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.presentation.address.create.CreateAddressEvent
import com.talnelio.R
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.flow
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource

operator fun LocationGeocoderUseCase.invoke(
    latLng: LatLng,
    addressFormat: CreateAddressEvent.AddressFormat,
) = flow {
    emit(Resource.Loading(ProgressBarState.Visible))
    try {
        // Coordinates go in as a two-element list in latitude, longitude order.
        val response = fetchLocationRepo.fetchLocation(
            listOf(latLng.latitude, latLng.longitude),
            addressFormat
        )
        // Null or empty data counts as no address and yields the address_does_not_exist dialog
        // instead of Success.
        if (!response.data.isNullOrEmpty())
            emit(Resource.Success(response.data))
        else emit(
            Resource.Failure(
                DialogState.IntDialog(
                    R.string.error,
                    R.string.address_does_not_exist
                ), ErrorType.UNKNOWN
            )
        )
    } catch (e: Exception) {
        // Any exception from the fetch becomes the generic retry dialog, and the error type is
        // UNKNOWN in both failure cases.
        emit(
            Resource.Failure(
                DialogState.IntDialog(
                    R.string.error,
                    R.string.something_went_wrong_try_again
                ), ErrorType.UNKNOWN
            )
        )
    } finally {
        emit(Resource.Loading(ProgressBarState.Hidden))
    }
}
