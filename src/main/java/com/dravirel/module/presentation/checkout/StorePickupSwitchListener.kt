package com.dravirel.module.presentation.checkout

import android.widget.CompoundButton

/** The store pickup switch: on means pickup from the store. */
class StorePickupSwitchListener(private val fragment: CheckoutFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.onPickupOptionChanged(isChecked)
    }
}
