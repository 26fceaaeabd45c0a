/*
 * Closes the alert captured at construction when the callback runs; the dialog passed to invoke is
 * ignored.
 */
package com.dravirel.module.presentation.checkout

import com.dravirel.module.libs.alertdialog.AlertDialogBuilder

class CheckoutFragmentPricingButtonLambda
/**
                 * Alert callback that dismisses the given alert
                 */
(private val alert: AlertDialogBuilder) : (AlertDialogBuilder) -> Unit {
    override fun invoke(dialog: AlertDialogBuilder) {
        alert.dismiss()
    }
}
