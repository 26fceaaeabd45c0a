/*
 * Applies persistent view-model states to the fragment's map and search UI, covering camera moves,
 * result lists, progress and error dialogs; unlike the effect collector, it shows errors without a
 * retry message.
 */
package com.dravirel.module.presentation.address.create

import camera.cameraUpdateFor
import com.dravirel.module.utils.AppUtils

class ViewModelStateCollector(private val fragment: CreateDravirelFragment) {
    suspend fun collect(it: CreateAddressUiState) {
        if (it is CreateAddressUiState.InitialState) {
            fragment.setSearch()
            // The initial state jumps to the stored position without animation; a null map skips
            // the move entirely, including the non-null check on the stored position.
            fragment.dravirelMap?.moveCamera(
                cameraUpdateFor(
                    fragment.viewModelState.latLng!!,
                    AppUtils.zoomLevel
                )
            )
        } else if (it is CreateAddressUiState.ClearedState) {
            // Clearing animates back to the last known location and throws if none is known while
            // the map exists.
            fragment.dravirelMap?.animateCamera(
                cameraUpdateFor(
                    fragment.locationProvider.getLastKnownLocation()!!,
                    AppUtils.zoomLevel
                )
            )
        } else if (it is CreateAddressUiState.SuccessState) {
            fragment.refreshResultsLayout()
        } else if (it is CreateAddressUiState.CompletedState) {
            // A null googleResults is passed on as null, not as an empty list.
            CreateDravirelFragment.updateSearchResults(fragment, fragment.viewModelState.googleResults?.toMutableList())
        } else if (it is CreateAddressUiState.LoadingState) {
            fragment.showProgress(it.progressBarState)
        } else if (it is CreateAddressUiState.ErrorState) {
            fragment.showErrorDialog(it.uiComponent, it.type)
        } else if (it is CreateAddressUiState.IdleState) {
            // Do nothing
        }
    }
}
