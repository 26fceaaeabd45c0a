/*
 * Runs a callback for the alert, then closes it, with a short wait between clicks.
 */
package com.dravirel.module.libs.alertdialog

import android.view.View
import com.dravirel.module.ui.utils.DebouncedClickListener

class ConfirmClickListener(private val callback: (alert: AlertDialogBuilder) -> Unit, private val target: AlertDialogBuilder) : DebouncedClickListener() {

  public override fun onDebouncedClick(view: View) {
    // The callback runs before dismiss, so it can still read the alert's state.
    callback(target)
    target.dismiss()
  }
}
