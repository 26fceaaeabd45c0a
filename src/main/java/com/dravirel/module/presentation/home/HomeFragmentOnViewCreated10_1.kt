/*
 * Parameterless callback that asks the fragment to update its delivery mode.
 */
package com.dravirel.module.presentation.home

internal class HomeFragmentOnViewCreated10_1(private val homeFragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        homeFragment.updateDeliveryMode()
    }

}
