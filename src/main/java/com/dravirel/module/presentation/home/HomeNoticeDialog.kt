package com.dravirel.module.presentation.home

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.talnelio.R

/**
 * Tells the user, on the home screen, that a delivery date is needed before a pickup store can be
 * chosen (shown when the date picker is left without a date). [onDismiss] runs when it closes.
 */
class HomeNoticeDialog(private val onDismiss: () -> Unit = {}) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.popup_title)
            .setMessage(R.string.home_notice_message)
            .setPositiveButton(android.R.string.ok) { d, _ -> d.dismiss() }
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss()
    }
}
