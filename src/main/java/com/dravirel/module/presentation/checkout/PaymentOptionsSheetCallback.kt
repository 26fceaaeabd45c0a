/*
 * Casts the chosen item to PaymentOption, dismisses the sheet, then passes the option to
 * CheckoutFragment.handlePaymentSelection.
 */
package com.dravirel.module.presentation.checkout

import com.dravirel.module.libs.alertdialog.PaymentOptionsSheet
import com.dravirel.module.pojos.PaymentOption

internal class PaymentOptionsSheetCallback(
    private val paymentSheet: PaymentOptionsSheet,
    private val fragment: CheckoutFragment
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val selectedOption = p1 as PaymentOption

        paymentSheet.dismiss()

        CheckoutFragment.handlePaymentSelection(selectedOption, fragment)
    }
}
