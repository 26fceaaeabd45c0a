/*
 * Action that passes the payment option captured at construction to
 * CheckoutFragment.onPaymentOptionSelected.
 */
package com.dravirel.module.presentation.checkout

import com.dravirel.module.pojos.PaymentOption

internal class HandlePaymentSelectionOptionAction(
    private val item: PaymentOption,
    private val fragment: CheckoutFragment
) : Function0<Unit> {
    override fun invoke() {
        CheckoutFragment.onPaymentOptionSelected(item, fragment)
    }
}
