/*
 * Turns one-shot UI effects from the address view model into fragment actions: resolved locations,
 * progress, error dialogs with a retry message, fetched addresses and leaving the screen.
 */
package com.dravirel.module.presentation.address.create

import com.talnelio.R

class ViewModelEffectCollector(private val fragment: CreateDravirelFragment) {
    suspend fun collect(it: CreateAddressUiState) {
        if (it is CreateAddressUiState.IdleState) {
            // Do nothing
        } else if (it is CreateAddressUiState.LocationGeoCodingApiState) {
            // Throws if the geocoding result carries no location.
            CreateDravirelFragment.onLocationResolved(fragment, it.data.location!!, it.data)
        } else if (it is CreateAddressUiState.LoadingState) {
            fragment.showProgress(it.progressBarState)
        } else if (it is CreateAddressUiState.ErrorState) {
            fragment.showErrorDialog(
                it.uiComponent,
                it.type,
                fragment.resources.getString(R.string.please_try_again)
            )
        } else if (it is CreateAddressUiState.AndroidGeoCodeLocationUiState) {
            // A null address pair passes null for both the second and the first value.
            fragment.handleGeocodedLocation(
                it.latLng,
                it.addressPair?.second,
                it.addressPair?.first
            )
        } else if (it is CreateAddressUiState.FetchLocationUiState) {
            CreateDravirelFragment.onAddressFetched(fragment, it.data.toMutableList())
        } else if (it is CreateAddressUiState.DismissedState) {
            // The flag picks between opening the home destination and popping back one step.
            if (fragment.viewModelState.returnToMainView) {
                fragment.navController.navigate(R.id.action_homeFragment, null, null)
            } else {
                fragment.navController.navigateUp()
            }
        }
    }
}
