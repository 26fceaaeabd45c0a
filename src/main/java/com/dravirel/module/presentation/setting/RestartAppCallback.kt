package com.dravirel.module.presentation.setting

import com.dravirel.module.libs.alertdialog.AlertDialogBuilder

/**
 * The confirm callback of the settings' Deactivate dialog: dismisses the dialog first, then
 * deactivates through the fragment (the user's data cleared, the app restarted from its launcher).
 */
internal class RestartAppCallback(private val fragment: SettingsFragment) :
    Function1<AlertDialogBuilder, Unit> {
    override fun invoke(dialog: AlertDialogBuilder) {
        dialog.dismiss()
        fragment.deactivateAccount()
    }
}
