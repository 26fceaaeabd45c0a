/*
 * Places the order with the current payment option, the selected tip and no nonce; the option must
 * be non-null.
 */
package com.dravirel.module.presentation.checkout

internal class CheckoutButtonTappedAction(
    private val fragment: CheckoutFragment
) : () -> Unit {
    override fun invoke() {
        fragment.placeOrder(
            fragment.viewModel().paymentOption!!,
            CheckoutFragment.getSelectedTip(fragment), null
        )
    }
}
