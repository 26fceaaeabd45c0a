package com.dravirel.module.libs.alertdialog

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/**
 * Base of simple popups showing one layout ([getLayoutResId]) in a dialog. The layout is inflated
 * on first use, after the subclass has set what it reads to choose it; [showPopup] shows it.
 * [style] is the popup style the callers pass (1: plain popup).
 */
abstract class BasicAlertDialog(protected val context: FragmentActivity, protected val style: Int) {

    @LayoutRes
    abstract fun getLayoutResId(): Int

    private var view: View? = null
    private var dialog: AlertDialog? = null
    private var dismissible = true

    /** The popup's layout. */
    val rootView: View
        get() = view ?: LayoutInflater.from(context).inflate(getLayoutResId(), null).also { view = it }

    fun <V : View> findViewById(id: Int): V = rootView.findViewById(id)

    /** Whether a tap outside or the back key closes the popup. */
    fun setDismissible(dismissible: Boolean) {
        this.dismissible = dismissible
        dialog?.setCancelable(dismissible)
    }

    fun showPopup() {
        val shown = dialog ?: AlertDialog.Builder(context).setView(rootView).create().also { dialog = it }
        shown.setCancelable(dismissible)
        shown.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
