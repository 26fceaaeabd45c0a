/*
 * Handles the services loader's result. On success, if the fragment's view still exists, it runs a
 * startup flow on the UI thread. That flow may first prompt for an address. It then either
 * populates the home page for a single store, or reloads the active service and schedules a
 * delayed dispatch.
 */
package com.dravirel.module.presentation.home

import android.os.Handler
import android.os.Looper
import com.dravirel.module.api.DispatchRunnable
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.presentation.services.store.ServicesStoreAction
import com.dravirel.module.utils.ServicesLoader
import com.talnelio.R

class HomeFragmentServicesCallback(private val homeFragment: HomeFragment) : ServicesLoader.ResultCallback<Any?> {
    override fun onResult(o: Any?) {
        // runOnUiThread keeps the popup and view updates on the main thread, whatever thread
        // delivers the result.
        if (!homeFragment.isViewDestroyed()) {
            homeFragment.hostActivity().runOnUiThread {
                showStartupPopups(homeFragment)
            }
        }
    }

    override fun onFailure() {
        if (!homeFragment.isViewDestroyed()) {
            homeFragment.hostActivity().runOnUiThread {
            }
        }
    }

    private companion object {
        fun showStartupPopups(homeFragment: HomeFragment) {
            // The popup needs an invalid address, no known locations, delivery mode and the
            // showAddressesPopupOnStart resource set to true.
            if (!homeFragment.appState().isValidAddress && homeFragment.appState().locations.isEmpty()) {
                if (homeFragment.appState().isDelivery && homeFragment.resources.getBoolean(
                        R.bool.showAddressesPopupOnStart
                    )
                ) {
                    homeFragment.viewRouter().showAddressPopup(
                        homeFragment.requireActivity(),
                        R.string.title_select_address,
                        null,
                        false
                    ) { address ->
                        homeFragment.appState().servicesInitialized = false
                        homeFragment.updateCurrentAddress(address)
                    }

                }
            }
            if (homeFragment.appState().singleStore) {
                homeFragment.populateHomePage()
            } else {
                val activeService: ServiceObject? = homeFragment.appState().activeService
                if (activeService != null) {
                    homeFragment.servicesStoreViewModel.loadService(
                        ServicesStoreAction.LoadService(
                            activeService
                        )
                    )
                }
                // Runs DispatchRunnable on the main looper after 5000 ms, whether or not an active
                // service was found.
                Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(homeFragment, 2), 5000)
            }
        }
    }

}
