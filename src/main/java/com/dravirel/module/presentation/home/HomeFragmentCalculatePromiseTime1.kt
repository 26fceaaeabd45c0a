/*
 * Callback that refreshes the delivery mode text, ignoring its integer argument.
 */
package com.dravirel.module.presentation.home

internal class HomeFragmentCalculatePromiseTime1(private val homeFragment: HomeFragment) :
     (Int) -> Unit {
    override fun invoke(p1: Int) {
        homeFragment.updateDeliveryModeText()
    }

}
