package com.dravirel.module.presentation.setting

import com.dravirel.module.libs.alertdialog.AlertDialogBuilder
import com.dravirel.module.utils.AppUtils

/**
 * Dialog callback that dismisses the dialog first and then restarts the app from the fragment's
 * activity.
 */
internal class RestartAppCallback(private val fragment: SettingsFragment) :
    Function1<AlertDialogBuilder, Unit> {
    override fun invoke(dialog: AlertDialogBuilder) {
        dialog.dismiss()
        AppUtils.restartApp(fragment.requireActivity())
    }
}
