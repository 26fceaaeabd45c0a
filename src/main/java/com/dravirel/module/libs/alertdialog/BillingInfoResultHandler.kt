/*
 * Handles the reply to a billing-info update. It closes the dialog and loader, then shows an error
 * or stores the typed name and VAT and calls onConfirm.
 */
package com.dravirel.module.libs.alertdialog

import androidx.fragment.app.FragmentActivity
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.utils.AppUtils
import com.talnelio.R

/**
 * It implements the three-argument function type, so an instance can be passed directly to
 * process().
 */
internal class BillingInfoResultHandler(private val dialog: BillingDialog, private val context: FragmentActivity, private val onConfirm: (() -> Unit)?) : (Boolean, Void?, Throwable?) -> kotlin.Unit {

  override fun invoke(success: Boolean, result: Void?, error: Throwable?) {
    // The dialog and loader are closed before either outcome is handled.
    dialog.dismiss()
    AppUtils.dismissLoader()
    if (!success) {
      // On failure, billingInfo keeps its earlier values and onConfirm is not called.
      ViewRouter.instance.showSnack(context, R.string.something_went_wrong_try_again)
    } else {
      // The values are read from the input fields when the reply arrives, not when the request was
      // sent.
      dialog.billingInfo.billingName = dialog.nameInput.text.toString()
      dialog.billingInfo.billingVat = dialog.vatInput.text.toString()
      onConfirm?.invoke()
    }
  }
}
