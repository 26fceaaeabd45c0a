/*
 * Callback that passes the received id to the fragment's fetchServices.
 */
package com.dravirel.module.presentation.home

internal class HomeFragmentInitHomePageItems1(private val homeFragment: HomeFragment) :
     (String) -> Unit {
    override fun invoke(id: String) {
        homeFragment.fetchServices(id)
    }

}
