package com.dravirel.module.libs.alertdialog

import android.app.Dialog
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/**
 * A question with a confirm button and, when [showCancelButton] is on, a cancel button; each button
 * closes the dialog and then runs its listener. [type] is the alert kind the caller picked
 * (2: a warning), kept for the look.
 */
class ConfirmDialog(private val activity: FragmentActivity, val type: Int) {
    private var title: CharSequence? = null
    private var content: CharSequence? = null
    private var confirmText: CharSequence? = null
    private var cancelText: CharSequence? = null
    private var showCancel = false
    private var confirmListener: ((ConfirmDialog) -> Unit)? = null
    private var cancelListener: ((ConfirmDialog) -> Unit)? = null
    private var dialog: AlertDialog? = null

    fun setTitleText(text: CharSequence?) = apply { title = text }

    fun setContentText(text: CharSequence?) = apply { content = text }

    fun setConfirmText(text: CharSequence?) = apply { confirmText = text }

    fun setCancelText(text: CharSequence?) = apply { cancelText = text }

    fun showCancelButton(show: Boolean) = apply { showCancel = show }

    fun setConfirmClickListener(listener: (ConfirmDialog) -> Unit) = apply { confirmListener = listener }

    fun setCancelClickListener(listener: (ConfirmDialog) -> Unit) = apply { cancelListener = listener }

    /** Shows the dialog unless the activity is finishing; returns it (null when not shown). */
    fun show(): Dialog? {
        if (activity.isFinishing) return null
        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(content)
            .setPositiveButton(confirmText ?: activity.getString(android.R.string.ok)) { d: DialogInterface, _ ->
                d.dismiss()
                confirmListener?.invoke(this)
            }
        if (showCancel) {
            builder.setNegativeButton(cancelText ?: activity.getString(android.R.string.cancel)) { d: DialogInterface, _ ->
                d.dismiss()
                cancelListener?.invoke(this)
            }
        }
        return builder.create().also {
            dialog = it
            it.show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
