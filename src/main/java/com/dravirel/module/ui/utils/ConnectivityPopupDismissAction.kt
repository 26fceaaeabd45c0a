/*
 * Dialog action that dismisses the held alert and sets ConnectivityPopup.popupShown back to false.
 */
package com.dravirel.module.ui.utils

import com.dravirel.module.libs.alertdialog.AlertDialogBuilder

internal class ConnectivityPopupDismissAction(private val alert: AlertDialogBuilder) :
    (AlertDialogBuilder) -> Unit {
    @Override
    override fun invoke(it: AlertDialogBuilder) {
        alert.dismiss()
        ConnectivityPopup.popupShown = false
    }
}
