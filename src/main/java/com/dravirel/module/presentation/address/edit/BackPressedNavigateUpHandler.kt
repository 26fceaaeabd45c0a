/*
 * Dialog callback that ignores the dialog passed in, dismisses the one given at construction, then
 * pops one destination with navController.navigateUp().
 */
package com.dravirel.module.presentation.address.edit

import com.dravirel.module.libs.alertdialog.AlertDialogBuilder

class BackPressedNavigateUpHandler(
    private val dialog: AlertDialogBuilder,
    private val fragment: EditDravirelFragment
) : (AlertDialogBuilder) -> Unit {
    override fun invoke(alertDialog: AlertDialogBuilder) {
        dialog.dismiss()
        fragment.navController.navigateUp()
    }
}
