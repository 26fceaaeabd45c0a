/*
 * Stores each new cart count on the services model, then refreshes the navigation bar's cart
 * badge.
 */
package com.dravirel.module

import androidx.lifecycle.Observer

class BadgeCountObserver(private val activity: MainActivity) : Observer<Int> {
    override fun onChanged(count: Int) {
        activity.servicesModel.itemCount = count
        activity.binding.navigationBar.updateCartBadge(false)
    }
}
