/*
 * Flips the isDelivery flag in app state and checks the matching delivery or pickup button in the
 * toolbar binding.
 */
package com.dravirel.module.presentation.home

internal class HomeFragmentOnViewCreated9_2(private val homeFragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        // isInitialized stays false while the button is checked, so any code reading it meanwhile
        // sees false.
        homeFragment.isInitialized = false
        homeFragment.appState().isDelivery = !homeFragment.appState().isDelivery
        if (homeFragment.appState().isDelivery) {
            homeFragment.binding.hToolbar.delivery.isChecked = true
        } else {
            homeFragment.binding.hToolbar.pickup.isChecked = true
        }
        homeFragment.isInitialized = true
    }

}
