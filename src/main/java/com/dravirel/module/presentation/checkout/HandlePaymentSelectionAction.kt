/*
 * Action that opens the credit card dialog; CreditCardCallback receives the chosen gateway name
 * and launches that gateway.
 */
package com.dravirel.module.presentation.checkout

import com.dravirel.module.ui.model.PaymentService

internal class HandlePaymentSelectionAction(
    private val fragment: CheckoutFragment
) : Function0<Unit> {
    override fun invoke() {
        PaymentService.creditCardDialog(
            fragment.requireActivity(),
            CreditCardCallback(fragment)
        )
    }
}
