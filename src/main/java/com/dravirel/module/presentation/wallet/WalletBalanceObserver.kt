package com.dravirel.module.presentation.wallet

import androidx.lifecycle.Observer
import com.dravirel.module.ui.model.ServicesModel

class WalletBalanceObserver(
    private val fragment: WalletFragment
) : Observer<Double> {
    /**
     * The balance value is unused; rebinding the model refreshes the displayed values.
     */
    override fun onChanged(it: Double) {
        // Push the data related to the new state
        fragment.binding.model = ServicesModel.instance()
        fragment.binding.executePendingBindings()
    }
}
