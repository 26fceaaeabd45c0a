/*
 * Applies a chosen address to checkout as the pickup or the delivery address, depending on
 * isPickup. It then updates the address bar and rebuilds the basket when recalculateDeliveryPrice
 * is set. A permanent promo is cleared and rechecked through the API, with DeliverToAction
 * refreshing checkout afterwards. Any other promo that has a code is cleared and re-applied.
 */
package com.dravirel.module.presentation.checkout

import com.dravirel.module.api.Api
import com.dravirel.module.pojos.AddressObject

internal class DeliverToCallback(
    private val fragment: CheckoutFragment,
    private val isPickup: Boolean
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val selectedAddress = p1 as AddressObject
        // After the view is destroyed the selection changes neither the view model nor the UI.
        if (!fragment.isViewDestroyed()) {
            if (isPickup) {
                fragment.viewModel().pickupDravirel = (selectedAddress)
                CheckoutFragment.setPickUpAddress(fragment, selectedAddress)
            } else {
                fragment.viewModel().deliveryDravirel = (selectedAddress)
                CheckoutFragment.setDeliveryAddress(fragment, selectedAddress)
            }
            // The active service must be non-null; only a non-courier service also makes this the
            // current address.
            if (!CheckoutFragment.getActiveService2(fragment)!!.isCourier()) {
                fragment.viewModel().currentAddress = selectedAddress
            }
            fragment.updateAddressBar()
            if (fragment.viewModel().recalculateDeliveryPrice) {
                fragment.initializeBasket()
            }
            if (fragment.viewModel().promo != null) {
                val promo = fragment.viewModel().promo!!
                if (promo.isPermanent) {
                    fragment.viewModel().clearPromoCode()
                    Api.getInstance().checkPermanentPromo(
                        fragment.requireActivity(),
                        true,
                        DeliverToAction(fragment)
                    )
                } else if (fragment.viewModel().promo!!.promoCode != null) {
                    // The code is copied to a local before clearPromoCode runs, then re-applied
                    // through applyPromo2.
                    val promoCode = fragment.viewModel().promo!!.promoCode!!
                    fragment.viewModel().clearPromoCode()
                    fragment.applyPromo2(promoCode)
                }
            }
        }
    }
}
