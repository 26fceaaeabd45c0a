package com.dravirel.module.presentation.checkout

import android.content.DialogInterface

/**
 * Dialog button listener that clears the promo code and re-initialises the basket.
 */
class ClearPromoCodeListener(private val fragment: CheckoutFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Clear the promo code before rebuilding so the new basket no longer carries it.
        fragment.viewModel.clearPromoCode()
        fragment.initializeBasket()
    }
}
