package com.dravirel.module.presentation.order.details

import com.dravirel.module.libs.alertdialog.AlertDialogBuilder

/**
 * A simple function that runs if the user decides to repeat order
 */
internal class RepeatOrderAction(private val fragment: OrderDetailsFragment) : (AlertDialogBuilder) -> Unit {
    override fun invoke(dialog: AlertDialogBuilder) {
        // The dialog argument is unused. Only the fragment performs the repeat.
        OrderDetailsFragment.repeatOrder2(fragment)
    }
}
