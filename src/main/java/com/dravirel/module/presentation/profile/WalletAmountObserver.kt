/*
 * Updates the profile wallet label whenever the observed Double changes. The text is formatted
 * from servicesModel's stored wallet amount, currency and hide-decimals setting, not from the
 * emitted value.
 */
package com.dravirel.module.presentation.profile

import androidx.lifecycle.Observer
import com.dravirel.module.utils.formatPrice

class WalletAmountObserver(private val fragment: ProfileFragment): Observer<Double> {
    override fun onChanged(t: Double) {
        fragment.binding.walletAmount.text = formatPrice(
            fragment.context,
            fragment.servicesModel().amountInWallet,
            fragment.servicesModel().tenantCurrency,
            fragment.servicesModel().tenantCurrencyHideDecimals
        )
    }
}
