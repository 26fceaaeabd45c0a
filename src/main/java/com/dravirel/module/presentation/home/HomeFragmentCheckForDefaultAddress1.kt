/*
 * Address-selection callback: marks services as not initialized in app state, then makes the
 * chosen address the fragment's current address.
 */
package com.dravirel.module.presentation.home

import com.dravirel.module.pojos.AddressObject

internal class HomeFragmentCheckForDefaultAddress1(private val homeFragment: HomeFragment) :
     (AddressObject) -> Unit {
    override fun invoke(address: AddressObject) {
        homeFragment.appState().servicesInitialized = false
        homeFragment.updateCurrentAddress(address)
    }

}
