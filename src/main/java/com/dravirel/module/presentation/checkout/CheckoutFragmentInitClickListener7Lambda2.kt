package com.dravirel.module.presentation.checkout

import com.dravirel.module.libs.alertdialog.AlertDialogBuilder

class CheckoutFragmentInitClickListener7Lambda2
/**
     * Alert callback: drops the redeemed promo code and refreshes the basket
     */
(private val fragment: CheckoutFragment) : (AlertDialogBuilder) -> Unit {
    override fun invoke(alert: AlertDialogBuilder) {
        // The flag and code are reset first, so the basket rebuild and promo button refresh happen
        // after the reset.
        fragment.viewModel.hasPromoCodeRedeemed = false
        fragment.viewModel.clearPromoCode()
        fragment.initializeBasket()
        fragment.updatePromoButton()
    }
}
