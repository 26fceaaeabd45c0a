package com.dravirel.module.presentation.checkout

import com.dravirel.module.libs.alertdialog.AlertDialogBuilder

class CheckoutFragmentPlaceOrderPopCheck1Lambda1
/**
                 * Alert callback that runs the pending add action
                 */
(private val addAction: () -> Unit) : (AlertDialogBuilder) -> Unit {
    override fun invoke(alert: AlertDialogBuilder) {
        // The alert argument is ignored; only the captured add action runs.
        addAction()
    }
}
