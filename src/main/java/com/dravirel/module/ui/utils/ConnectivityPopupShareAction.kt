/*
 * Dialog action that sets ConnectivityPopup.popupShown to false and starts sharing through
 * ShareIntentHelper with the held context.
 */
package com.dravirel.module.ui.utils

import android.content.Context
import com.dravirel.module.libs.alertdialog.AlertDialogBuilder
import com.dravirel.module.utils.ShareIntentHelper

internal class ConnectivityPopupShareAction(private val context: Context) : (AlertDialogBuilder) -> Unit {
    @Override
    override fun invoke(it: AlertDialogBuilder) {
        ConnectivityPopup.popupShown = false
        ShareIntentHelper.share(context, null)
    }
}
