/*
 * Same handling as the delivery check listener, except that the cart dialog receives the
 * HomeFragmentOnViewCreated10_1 and 10_2 callbacks.
 */
package com.dravirel.module.presentation.home

import android.widget.RadioButton
import android.widget.RadioGroup

class HomeDeliveryModeListener(val fragment: HomeFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup, i: Int) {
        if (fragment.isInitialized) {
            // The services flag is reset on every change after initialization, even when the mode
            // ends up unchanged and no dialog is shown.
            fragment.servicesModel().servicesInitialized = false
            val index = radioGroup.indexOfChild(radioGroup.findViewById<RadioButton>(i))
            val tmp = index == 0
            if (tmp != fragment.servicesModel().isDelivery) {
                fragment.servicesModel().isDelivery = tmp
                fragment.showClearCartDialog(
                    HomeFragmentOnViewCreated10_1(fragment),
                    HomeFragmentOnViewCreated10_2(fragment)
                )
            }
        }
    }
}
