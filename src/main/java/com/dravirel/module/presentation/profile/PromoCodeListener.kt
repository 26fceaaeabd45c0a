/*
 * Takes a promo code from the popup. If the code is not blank, it sends ValidatePromoCode to the
 * profile view model and then dismisses any progress dialog.
 */
package com.dravirel.module.presentation.profile

import com.dravirel.module.libs.alertdialog.PromoCodePopup

class PromoCodeListener(private val fragment: ProfileFragment) :
    PromoCodePopup.PromoCodeListener {
    override fun onSubmit(promoCode: String) {
        if (promoCode.isBlank()) {
            return
        }

        fragment.profileViewModel.onEvent(
            ProfileEvent.ValidatePromoCode(
                promoCode = promoCode,
            )
        )

        fragment.progressDialog?.getDialog()?.dismiss()
    }
}
