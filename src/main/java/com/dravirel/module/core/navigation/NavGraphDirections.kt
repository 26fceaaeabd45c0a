package com.dravirel.module.core.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dravirel.module.pojos.AddressObject
import com.talnelio.R

/** The main graph's global actions (the form of the navigation component's Directions classes). */
class NavGraphDirections private constructor() {

    /** Shows [currentAddress] on a map under the title [title] (a string resource). */
    private data class RouteToAddressOnMap(
        val currentAddress: AddressObject,
        val title: Int
    ) : NavDirections {
        override val actionId: Int = R.id.routeToAddressOnMap

        override val arguments: Bundle
            get() = Bundle().apply {
                putSerializable("currentAddress", currentAddress)
                putInt("title", title)
            }
    }

    companion object {
        fun routeToAddressOnMap(currentAddress: AddressObject, title: Int): NavDirections =
            RouteToAddressOnMap(currentAddress, title)
    }
}
