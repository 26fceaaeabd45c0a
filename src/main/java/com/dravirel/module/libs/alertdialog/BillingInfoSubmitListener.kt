/*
 * Sends the dialog's VAT and name to the billing API on click, and passes the reply to a
 * BillingInfoResultHandler.
 */
package com.dravirel.module.libs.alertdialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dravirel.module.api.Market

class BillingInfoSubmitListener(private val popup: BillingDialog, private val context: FragmentActivity, private val onConfirm: (() -> Unit)?) : View.OnClickListener {

  override fun onClick(view: View) {
    // VAT is passed before name. The handler gets the same dialog so it can update billingInfo
    // after success.
    Market.api.updateBillingInfo(Market.BillingInfoParam(
        popup.vatInput.text.toString(), popup.nameInput.text.toString())).process(BillingInfoResultHandler(popup, context, onConfirm))
  }
}
