/*
 * Dismisses the stored promo sheet, which must be non-null, and applies the chosen item's promo
 * code through applyPromo2.
 */
package com.dravirel.module.presentation.checkout

import com.dravirel.module.presentation.checkout.promo.model.PromoResponseItem

internal class PromoSelectedCallback(
    private val fragment: CheckoutFragment
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val selectedPromo = p1 as PromoResponseItem

        fragment.getPromoBottomSheet()!!.dismiss()

        fragment.applyPromo2(selectedPromo.promoCode)
    }
}
