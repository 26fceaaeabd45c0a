/*
 * Turns a tap into one of two dialogs, chosen by the index fixed when the listener is built. Index
 * 0 asks the user to confirm deactivating the account, and any other index opens the billing
 * dialog, whose callback calls the fragment's onBillingInfoConfirmed.
 */
package com.dravirel.module.presentation.setting

import android.view.View
import com.dravirel.module.libs.alertdialog.AlertDialogBuilder
import com.dravirel.module.libs.alertdialog.BillingDialog
import com.talnelio.R

class DeactivateClickListener(
    private val fragment: SettingsFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            // The account is only deactivated from the confirm listener, never just by showing the
            // dialog.
            0 -> AlertDialogBuilder(fragment.requireActivity(), 2).apply {
                setTitleText(fragment.getString(R.string.deactivate_account))
                setCancelText(fragment.getString(R.string.nevermind))
                setContentText(fragment.getString(R.string.are_you_sure_deactivate))
                setConfirmClickListener { fragment.deactivateAccount() }
                showDialog()
            }
            else -> BillingDialog(fragment.requireActivity()) { fragment.onBillingInfoConfirmed() }.showDialog()
        }
    }
}
