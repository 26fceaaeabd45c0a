/*
 * Places the order with the current payment option, the selected tip and the stored nonce; the
 * option must be non-null.
 */
package com.dravirel.module.presentation.checkout

internal class CheckDailyOrdersLimitAction(
    private val fragment: CheckoutFragment,
    private val nonce: String?
) : () -> Unit {
    override fun invoke() {
        fragment.placeOrder(
            fragment.viewModel().paymentOption!!,
            CheckoutFragment.getSelectedTip(fragment),
            nonce
        )
    }
}
