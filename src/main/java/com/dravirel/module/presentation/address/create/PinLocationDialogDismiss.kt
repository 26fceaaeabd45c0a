/*
 * Dialog button callback that only dismisses the dialog it is given.
 */
package com.dravirel.module.presentation.address.create

import com.dravirel.module.libs.alertdialog.AlertDialogBuilder

val pinLocationDialogDismiss: (AlertDialogBuilder) -> Unit = {
    it.dismiss()
}
