/*
 * Casts the chosen item to PaymentOption, dismisses the dialog, then passes the option to
 * CheckoutFragment.handlePaymentSelection.
 */
package com.dravirel.module.presentation.checkout

import com.dravirel.module.libs.alertdialog.SelectionDialog
import com.dravirel.module.pojos.PaymentOption

internal class PaymentOptionsDialogCallback(
    private val alertDialog: SelectionDialog<PaymentOption>,
    private val fragment: CheckoutFragment
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val selectedOption = p1 as PaymentOption

        alertDialog.dismiss()

        CheckoutFragment.handlePaymentSelection(selectedOption, fragment)
    }
}
