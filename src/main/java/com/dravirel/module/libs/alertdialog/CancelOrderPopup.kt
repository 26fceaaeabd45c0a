package com.dravirel.module.libs.alertdialog

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.dravirel.module.ui.utils.DebouncedClickListener
import com.talnelio.R

/**
 * A full-custom popup, which allows to enter the reason to cancel on order.
 */
class CancelOrderPopup(context: FragmentActivity) : AlertDialog2<CancelOrderPopup>(context)  {

  /**
   * Public so click listeners such as CancelClickListener can read the typed reason.
   */
  val reasonInput = findViewById<EditText>(R.id.reasonText)
  val confirmButton = findViewById<View>(R.id.confirmButton)

  /** The confirm button, under the name the order screen uses. */
  val positiveButton: View? get() = confirmButton

  override val layoutId: Int get() {
    return R.layout.cancel_order_popup
  }

  /**
   * CancelClickListener calls this only with a non-empty reason.
   */
  interface ReasonCallback {
    fun onReasonSubmitted(reason: String?)
  }

  init {
    // Cancel just closes the popup without calling any reason callback. Debouncing stops double
    // taps from repeating it.
    findViewById<View>(R.id.cancelButton).setOnClickListener(object : DebouncedClickListener() {
      public override fun onDebouncedClick(view: View) {
        dismiss()
      }
    })
  }
}
