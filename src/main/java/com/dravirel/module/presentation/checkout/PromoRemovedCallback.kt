/*
 * Dismisses the stored promo sheet, toasts the removed code, clears the view model's promo and
 * rebuilds the basket.
 */
package com.dravirel.module.presentation.checkout

import android.widget.Toast
import com.dravirel.module.presentation.checkout.promo.model.PromoResponseItem

internal class PromoRemovedCallback(
    private val fragment: CheckoutFragment
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val promoItem = p1 as PromoResponseItem

        // The sheet must already be stored on the fragment, or !! throws.
        fragment.getPromoBottomSheet()!!.dismiss()

        Toast.makeText(
            fragment.requireContext(),
            "Removed ${promoItem.promoCode}",
            Toast.LENGTH_SHORT
        ).show()

        fragment.viewModel().clearPromoCode()

        fragment.initializeBasket()
    }
}
