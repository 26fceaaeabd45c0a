package com.dravirel.module.presentation.checkout

import com.dravirel.module.pojos.PaymentOption
import com.talnelio.R

/**
 * Runnable that places the order with the view-model's payment option when [hasPaymentOption]
 * is set, and otherwise shows the checkout alerts before placing it.
 */
class PlaceOrderRunnable(
    private val fragment: CheckoutFragment,
    private val paymentReference: String?,
    private val hasPaymentOption: Boolean
) : Runnable {
    override fun run() {
        if (hasPaymentOption) {
            // Precondition: whenever hasPaymentOption is true, the view-model holds a payment
            // option, otherwise !! throws.
            val paymentOption: PaymentOption = fragment.viewModel.paymentOption!!
            fragment.placeOrder(paymentOption, CheckoutFragment.getSelectedTip(fragment), paymentReference)
        } else {
            val message = fragment.requireActivity().getString(R.string.place_order)
            // The callback keeps the payment reference so the order can still be placed after the
            // alerts.
            val now = CheckDailyOrdersLimitAction(fragment, paymentReference)
            fragment.showCheckoutAlerts(message, now)
        }
    }
}
