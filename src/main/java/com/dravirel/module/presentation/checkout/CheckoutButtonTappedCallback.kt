/*
 * Handles a list of UpdatedProductItemObject treated as unavailable products. A non-empty list
 * resets the matching cart items and stores them in productsMap. It then removes them from the
 * cart and lists them in a dialog. An empty list lets two payment-option cases place the order at
 * once. Otherwise loading is hidden and control passes either to the daily orders limit check or
 * to the checkout alerts, whose confirm action places the order.
 */
package com.dravirel.module.presentation.checkout

import com.dravirel.module.libs.alertdialog.SelectionDialog
import com.dravirel.module.pojos.UpdatedProductItemObject
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.ui.model.PaymentService
import com.dravirel.module.utils.AppUtils
import com.talnelio.R

internal class CheckoutButtonTappedCallback(
    private val fragment: CheckoutFragment
) : (Any) -> Unit {

    override fun invoke(p1: Any) {

        // The cast checks only that the argument is a List; an element of another type fails when
        // its id is read in the loop.
        val unAvailableProducts = p1 as List<UpdatedProductItemObject>

        val menuItemObjects = mutableListOf<MenuItemObject>()

        if (unAvailableProducts.isNotEmpty()) {

            for (updatedObject in unAvailableProducts) {

                // Both branches run the same steps, and a null flag takes the else branch.
                if (fragment.viewModel().enableMultiStoreOrders == true) {
                    // Every cart item whose id equals the reported id matches, so duplicate ids
                    // are all reset and collected; two null ids also compare equal.
                    fragment.viewModel().cart.forEach { updatedProductItem ->

                        if (updatedProductItem.id == updatedObject.id) {

                            // Quantity drops to 0, and customizationItems, thirdPartyUid and
                            // category are taken from the reported object before the item is
                            // stored.
                            updatedProductItem.itemsOrdered = 0

                            updatedProductItem.customizationItems =
                                updatedObject.customizationItems
                            updatedProductItem.thirdPartyUid = updatedObject.thirdPartyUid
                            updatedProductItem.category = updatedObject.category

                            // A null id is stored under the orEmpty() key, so all id-less items
                            // share one entry and the last write wins.
                            fragment.viewModel().productsMap.put(
                                updatedProductItem.id.orEmpty(),
                                updatedProductItem
                            )

                            // The cart's own object references are collected, so removeAll drops
                            // those items by equality and the dialog shows them.
                            menuItemObjects.add(updatedProductItem)
                        }
                    }
                } else {

                    fragment.viewModel().cart.forEach { updatedProductItem ->

                        if (updatedProductItem.id == updatedObject.id) {

                            updatedProductItem.itemsOrdered = 0

                            updatedProductItem.customizationItems =
                                updatedObject.customizationItems
                            updatedProductItem.thirdPartyUid = updatedObject.thirdPartyUid
                            updatedProductItem.category = updatedObject.category

                            fragment.viewModel().productsMap.put(
                                updatedProductItem.id.orEmpty(),
                                updatedProductItem
                            )

                            menuItemObjects.add(updatedProductItem)
                        }
                    }
                }

            }

            /**
             * Remove items from cart
             */

            fragment.viewModel().cart.removeAll(menuItemObjects)

            fragment.viewModel().cart.removeAll(menuItemObjects)

            // requireActivity throws if the fragment is detached; ItemsNotAvailableListener
            // receives the dialog's events.
            val dialog = SelectionDialog<MenuItemObject>(fragment.requireActivity()).apply {
                setCancelable(true)
                setItems(menuItemObjects)
                setButtonText(fragment.requireActivity().resources.getString(R.string.close_new))
                setTitle(fragment.requireActivity().resources.getString(R.string.items_not_available_in_store))
                listener = ItemsNotAvailableListener(fragment)
            }

            dialog.show()

            AppUtils.hideLoading()

        } else {

            // Both the gateway name and the option name must match, ignoring case; a null option,
            // gateway or name makes this false.
            val isAdyenTerminal =
                fragment.viewModel().paymentOption?.gatewayName?.equals(
                    "adyendropin", true
                ) == true &&
                        fragment.viewModel().paymentOption?.name?.equals(
                            "online", true
                        ) == true

            // A case-insensitive name match; a null option or name gives false.
            val isPayPal =
                fragment.viewModel().paymentOption?.name?.equals(
                    "PAYPAL", true
                ) == true

            // Either flag being true implies paymentOption is non-null, so the !! in placeOrder
            // holds; returning skips the limit check and alerts.
            if (isAdyenTerminal || isPayPal) {
                /**
                 * Place order here
                 */

                fragment.placeOrder(
                    fragment.viewModel().paymentOption!!,
                    CheckoutFragment.getSelectedTip(fragment), null
                )

                return
            }

            if (true == PaymentService.getGatewaySdk()?.let {
                    fragment.viewModel().amountDue
                    fragment.viewModel().paymentOption?.uid

                    it.showFragment(fragment)

                    false
                }) {
                return
            }

            if (true == PaymentService.getGatewaySdk()?.let {
                    fragment.viewModel().amountDue
                    fragment.viewModel().paymentOption?.creditCardParam
                    fragment.viewModel().paymentOption?.creditCardParam?.paymentGateway
                    it.showFragment(fragment)

                    false
                }) {
                return
            }

            // Loading is hidden before the limit check or the alert runs.
            AppUtils.hideLoading()

            /**
             * Check if daily orders limit checkout enabled
             */

            if (fragment.viewModel().checkOrdersLimit) {
                // With checkOrdersLimit set, the limit check runs in place of the checkout alerts.
                fragment.checkDailyOrdersLimit(null, false)
            } else {
                // The alert's action is CheckoutButtonTappedAction, which places the order with no
                // nonce.
                fragment.showCheckoutAlerts(
                    fragment.requireActivity().getString(R.string.place_order),
                    CheckoutButtonTappedAction(fragment)
                )
            }
        }
    }
}
