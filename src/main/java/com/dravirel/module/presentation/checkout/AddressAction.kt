package com.dravirel.module.presentation.checkout

import android.view.View
import android.widget.AdapterView

/** A tap on a predefined delivery instruction: checkout enforces the selection limit. */
class AddressAction(private val fragment: CheckoutFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.onDeliveryInstructionChecked(position)
    }
}
