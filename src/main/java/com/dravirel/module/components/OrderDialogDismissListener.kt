/*
 * Stops the wrapped dialog's recording whenever the dialog it listens to is dismissed.
 */
package com.dravirel.module.components

import android.content.DialogInterface

class OrderDialogDismissListener(
    private val dialog: OrderVoiceAndImageDialog
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        this.dialog.stopRecording()
    }
}
