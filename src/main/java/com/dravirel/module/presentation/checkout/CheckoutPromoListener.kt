package com.dravirel.module.presentation.checkout

import com.dravirel.module.libs.alertdialog.PromoCodePopup

/**
 * Listener that hands a submitted promo code back to the fragment's apply-promo flow.
 */
class CheckoutPromoListener(
    private val fragment: CheckoutFragment
) : PromoCodePopup.PromoCodeListener {
    override fun onSubmit(promoCode: String) {
        // The code is passed on unchanged; empty or blank input is not filtered here.
        fragment.applyPromo2(promoCode)
    }
}
