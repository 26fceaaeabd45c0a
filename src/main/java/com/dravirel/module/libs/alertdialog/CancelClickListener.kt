/*
 * Checks that a cancel reason was entered before passing it on, with a short wait between clicks.
 */
package com.dravirel.module.libs.alertdialog

import android.view.View
import com.dravirel.module.ui.utils.DebouncedClickListener
import com.talnelio.R
import com.dravirel.module.utils.AppUtils

class CancelClickListener(private val popup: CancelOrderPopup, private val callback: CancelOrderPopup.ReasonCallback) : DebouncedClickListener() {

  public override fun onDebouncedClick(view: View) {
    // Only an empty field is rejected, so a reason made only of spaces is still submitted.
    if (popup.reasonInput!!.text.toString().length > 0) {
      // The popup stays open here, so closing it is left to the callback.
      callback.onReasonSubmitted(popup.reasonInput!!.text.toString())
    } else {
      AppUtils.showToast(popup.hostContext.getString(R.string.hint_enter_reason))
    }
  }
}
