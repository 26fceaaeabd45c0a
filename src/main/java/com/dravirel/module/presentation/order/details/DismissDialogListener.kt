/*
 * Dialog button handler that closes both the dialog it was built with and the dialog that raised
 * the click.
 */
package com.dravirel.module.presentation.order.details

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class DismissDialogListener(
    private val dialog: AlertDialog
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialog.dismiss()
        dialogInterface.dismiss()
    }
}
