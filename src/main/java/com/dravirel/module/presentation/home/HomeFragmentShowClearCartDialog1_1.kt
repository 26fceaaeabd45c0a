/*
 * Dialog callback that ignores the builder it receives and only runs the stored onCancel action.
 */
package com.dravirel.module.presentation.home

import com.dravirel.module.libs.alertdialog.AlertDialogBuilder

internal class HomeFragmentShowClearCartDialog1_1(private val onCancel: () -> Unit) :
     (AlertDialogBuilder) -> Unit {
    override fun invoke(it: AlertDialogBuilder) {
        onCancel()
    }

}
