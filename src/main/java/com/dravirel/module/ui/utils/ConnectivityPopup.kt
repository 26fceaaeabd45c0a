/*
 * Shows a "could not connect" alert on the current activity, with a call-support button only when
 * a support number is configured. The popupShown flag lets the alert appear at most once, because
 * later calls skip it and nothing here sets the flag back to false.
 */
package com.dravirel.module.ui.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.dravirel.module.libs.alertdialog.AlertDialogBuilder
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils
import com.talnelio.R

object ConnectivityPopup {
    internal var popupShown: Boolean = false

    object PopupHelper {
        fun showConnectivityPopup(context: Context) {
            // Runs on every call, even when the popup itself is skipped.
            AppUtils.resetDialogs()

            if (!popupShown) {
                popupShown = true

                // The dialog is attached to ServicesModel's current activity, while its texts and
                // the dial intent use the passed context.
                val dialog: AlertDialogBuilder =
                    AlertDialogBuilder(ServicesModel.instance().currentActivity, 2)

                dialog.setTitle(context.getString(R.string.could_not_connect))
                dialog.setMessage(context.getString(R.string.please_check_internet))

                if (!ServicesModel.instance().supportPhoneNumber.isBlank()) {
                    dialog.setCallButtonText(context.getString(R.string.please_check_internet_call_us))
                    // Opens the dialer with the support number
                    dialog.setCallButtonListener {
                        context.startActivity(
                            Intent(
                                Intent.ACTION_DIAL,
                                Uri.parse("tel:" + ServicesModel.instance().supportPhoneNumber)
                            )
                        )
                    }
                } else {
                    // Without a support number the call button is hidden.
                    dialog.callButton?.visibility = View.GONE
                }

                dialog.setPositiveButtonText(context.getString(R.string.dismiss))
                // Dismissing only closes the dialog; popupShown stays true.
                dialog.setPositiveButtonListener { dialog.dismiss() }

                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(true)
                dialog.show()
            }
        }
    }
}
