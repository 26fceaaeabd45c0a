/*
 * Casts the argument to a gateway name and launches that payment gateway for the amount due;
 * another argument type throws ClassCastException.
 */
package com.dravirel.module.presentation.checkout

import com.dravirel.module.ui.model.PaymentService

internal class CreditCardCallback(private val fragment: CheckoutFragment) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val gatewayName = p1 as String
        PaymentService.launchPaymentGateway(
            fragment.requireActivity(), fragment.viewModel().amountDue,
            gatewayName
        )
    }
}
