/*
 * Reverse-geocodes a coordinate with the platform Geocoder and emits Resource states. It emits
 * visible progress, then Success holding the first Address paired with its text from
 * getShortAddress, or a Failure dialog, then hidden progress from finally.
 */
package com.dravirel.module.domain.address.location

import android.location.Address
import app.dialog.DialogState
import com.dravirel.module.core.domain.ErrorType
import com.talnelio.R
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.flow
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource

fun LocationGeocoderUseCase.invokeAndroidGeoCodeLocation(
    location: LatLng,
) = flow {
    emit(Resource.Loading(ProgressBarState.Visible))
    try {
        // Asks for at most one match; an IOException from the geocoder, for example when the
        // service is unavailable, lands in the catch below.
        val addresses = geocoder.getFromLocation(
            location.latitude,
            location.longitude,
            1
        ) as List<Address>

        // An empty list means no match, so the address_does_not_exist dialog is emitted.
        if (addresses.isNotEmpty()) {
            val addressObj = addresses[0]

            // The Pair keeps the full Address for callers that need its fields, next to the short
            // string.
            emit(Resource.Success(addressObj to getShortAddress(addressObj)))
        } else emit(
            Resource.Failure(
                DialogState.IntDialog(
                    R.string.error,
                    R.string.address_does_not_exist
                ), ErrorType.UNKNOWN
            )
        )
    } catch (e: Exception) {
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
