/*
 * Reacts to a change in the delivery radio group by updating the shared services model; when the
 * delivery mode actually flips, it asks the fragment to confirm clearing the cart.
 */
package com.dravirel.module.presentation.home

import android.widget.RadioButton
import android.widget.RadioGroup

class HomeDeliveryCheckListener(val fragment: HomeFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup, i: Int) {
        if (fragment.isInitialized) {
            fragment.servicesModel().servicesInitialized = false
            val index = radioGroup.indexOfChild(radioGroup.findViewById<RadioButton>(i))
            // Only the first radio button means delivery; any other index means not delivery.
            val tmp = index == 0
            if (tmp != fragment.servicesModel().isDelivery) {
                fragment.servicesModel().isDelivery = tmp
                fragment.showClearCartDialog(HomeFragmentOnViewCreated9_1(fragment), HomeFragmentOnViewCreated9_2(fragment))
            }
        }
    }
}
