package com.dravirel.module.presentation.address.create

import androidx.annotation.StringRes
import com.google.android.gms.maps.model.LatLng

/** One-off results of the create-address screen that the fragment acts on once. */
sealed class CreateAddressEffects {
    /** A location was picked: [isPickUp] marks the pickup side of a trip, [latLng] the pin. */
    data class Success(val isPickUp: Boolean, val latLng: LatLng) : CreateAddressEffects()

    /** Leave the screen. */
    object NavigateBack : CreateAddressEffects()

    /** Tell the user something through a dialog with these title and message strings. */
    data class NavigateAction(
        @StringRes val dialogTitle: Int,
        @StringRes val dialogMsg: Int
    ) : CreateAddressEffects()
}
