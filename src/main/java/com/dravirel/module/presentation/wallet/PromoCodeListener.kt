/*
 * Dismisses the wallet fragment's promo-code dialog on submit, then passes the entered code to the
 * shared wallet view model's applyPromo.
 */
package com.dravirel.module.presentation.wallet

import com.dravirel.module.libs.alertdialog.PromoCodePopup

class PromoCodeListener(val fragment: WalletFragment) : PromoCodePopup.PromoCodeListener{

    override fun onSubmit(promoCode: String) {
        fragment.promoCodeLayout.mDialog.dismiss()
        val viewModel = fragment.sharedWalletViewModel
        viewModel.applyPromo(WalletAction.ValidatePromoCode(promoCode).promoCode)
    }
}
