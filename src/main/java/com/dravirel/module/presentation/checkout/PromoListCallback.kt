/*
 * Receives the fetched promo list, hides loading, then shows either a bottom sheet of promos or a
 * short toast saying none are available. The sheet is stored on the fragment so the selected and
 * removed callbacks can dismiss it later.
 */
package com.dravirel.module.presentation.checkout

import android.widget.Toast
import com.dravirel.module.presentation.checkout.promo.model.PromoResponseItem
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import promo.ui.PromoBottomSheet

internal class PromoListCallback(
    private val fragment: CheckoutFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val promoResponses = p1 as List<PromoResponseItem>?

        AppUtils.hideLoading()

        // A null list and an empty list both lead to the toast; the current promo code, possibly
        // null, goes to the sheet with both callbacks.
        if (!promoResponses.isNullOrEmpty()) {

            CheckoutFragment.setPromoBottomSheet(
                fragment, PromoBottomSheet(
                    promoResponses, fragment.viewModel().promo?.promoCode,
                    PromoSelectedCallback(fragment),
                    PromoRemovedCallback(fragment)
                )
            )

            // The sheet is read back right after being stored, so the !! holds.
            fragment.getPromoBottomSheet()!!.show(
                fragment.childFragmentManager, "PromoCodeBottomSheet"
            )

        } else {
            Toast
                .makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.no_promo_available),
                    Toast.LENGTH_SHORT
                )
                .show()
        }
    }
}
