package com.dravirel.module.presentation.checkout

import android.widget.CompoundButton

/** The delivery/pickup switch: on means pickup, off delivery. */
class PickupSwitchListener(private val fragment: CheckoutFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.onDeliverySwitchChanged(isChecked)
    }
}
