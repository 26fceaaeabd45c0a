package com.dravirel.module.libs.alertdialog

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import timber.log.Timber

/**
 * A message from the market (a home or checkout alert): title, text, and optionally a link whose
 * text opens its URL; one button closes it. [type] is the alert kind the caller picked (4: info).
 */
class AlertMessageDialog(private val activity: FragmentActivity, val type: Int) {
    private var title: CharSequence? = null
    private var content: CharSequence? = null
    private var linkText: CharSequence? = null
    private var linkUrl: String? = null
    private var cancelText: CharSequence? = null
    private var dialog: AlertDialog? = null

    fun setTitleText(text: CharSequence?) = apply { title = text }

    fun setContentText(text: CharSequence?) = apply { content = text }

    /** A link button showing [text] (the URL itself when blank) that opens [url]; none without a URL. */
    fun setLink(text: CharSequence?, url: String?) = apply {
        linkUrl = url?.takeIf { it.isNotBlank() }
        linkText = if (text.isNullOrBlank()) linkUrl else text
    }

    fun setCancelText(text: CharSequence?) = apply { cancelText = text }

    /** Shows the dialog unless the activity is finishing; returns it (null when not shown). */
    fun show(): Dialog? {
        if (activity.isFinishing) return null
        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(content)
            .setNegativeButton(cancelText ?: activity.getString(android.R.string.ok)) { d, _ -> d.dismiss() }
        val url = linkUrl
        if (url != null) {
            builder.setPositiveButton(linkText) { d, _ ->
                d.dismiss()
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    Timber.e(e, "cannot open %s", url)
                }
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
