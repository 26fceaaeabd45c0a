/*
 * Wraps an AppCompat alert dialog around a layout that each subclass names through layoutId, and
 * provides show, dismiss, title and message handling for it. The constructor inflates the layout,
 * creates the dialog, and sets the window to a transparent background with no title and a 0.75
 * dim. It then looks up the optional title and message views. Subclasses wire their own views in
 * their constructors through findView or findViewById. Both show and dismissDialog first check
 * whether the host activity is finishing.
 */
package com.dravirel.module.libs.alertdialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.talnelio.R

abstract class AlertDialog2<T>(context: FragmentActivity) {
    @JvmField
    val dialogView: View

    @JvmField
    protected var textColor = 0

    private val dialog: Dialog

    private var titleView: TextView? = null
    private var messageView: TextView? = null
    /**
     * Assigned only at the end of init, so reading hostContext earlier in init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: FragmentActivity

    init {
        val builder = AlertDialog.Builder(context)
        dialogView = LayoutInflater.from(builder.context).inflate(layoutId, null)
        builder.setView(dialogView)
        dialog = builder.create()
        // The transparent background lets the layout draw its own shape, and a dim of 0.75 darkens
        // the activity behind the dialog.
        val dWindow = dialogInstance.window
        if (dialogInstance.window != null) {
            dWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogInstance.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            dialogInstance.window!!.setDimAmount(0.75f)
        }

        titleView = dialogView.findViewById(R.id.dialog_title)
        if (textColor != 0) {
            (titleView as TextView?)!!.setTextColor(textColor)

        }
        // Null when the layout has no dialog_message view; setMessage then does nothing.
        messageView = dialogView.findViewById(R.id.dialog_message)
        this.context = context
    }

    /** Closes the dialog (see [dismissDialog]). */
    fun dismiss() = dismissDialog()

    open fun dismissDialog() {
        // A finishing activity makes this return without touching the dialog.
        if (hostContext.isFinishing) {
            return
        }
        if (dialogInstance.isShowing) {
            // Any exception from closing is logged at debug level and swallowed, so callers never
            // see it.
            try {
                dialogInstance.dismiss()
                dialogInstance.hide()
            } catch (e: Exception) {
                timber.log.Timber.d(" Error removing dialog")
            }
        }
    }

    fun setMessage(message: CharSequence?) {
        if (messageView != null) {
            messageView!!.text = message
            messageView!!.visibility = View.VISIBLE
        }
    }

    fun setTitle(titleResId: Int) {
        setTitle(dialogView.context.getString(titleResId))
    }

    fun setTitle(title: CharSequence?) {
        // The literal "hide" acts as a switch: setTitle("hide") removes the title row. Any other
        // text, null included, is shown as the title.
        val needsRemove = title != null && title == "hide"
        if (needsRemove) {
            titleView?.visibility = View.GONE
        } else if (titleView != null) {
            titleView!!.text = title
            titleView!!.visibility = View.VISIBLE
        }
    }

    /**
     * Read inside this class's init block, before the subclass's own fields are set, so it must
     * not depend on them.
     */
    abstract val layoutId: Int

    open fun show(): Dialog {
        try {
            // If the dialog is already showing, it is hidden first and then shown again, so
            // repeated calls bring it back up.
            if (dialogInstance.isShowing) {
                dialogInstance.hide()
            }
            if (!hostContext.isFinishing) {
                dialogInstance.show()
            }
            if (dialogInstance.window != null) {
                dialogInstance.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        } catch (e: Exception) {
            // Errors are logged, not thrown, and the same dialog is returned whether or not it
            // appeared.
            timber.log.Timber.e(e.localizedMessage)
        }
        return dialogInstance
    }

    /**
     * Returns null when the layout lacks the id; the cast to ViewClass is unchecked.
     */
    fun <ViewClass : View> findView(viewId: Int): ViewClass? {
        return dialogView.findViewById(viewId)
    }

    /**
     * The layout's view with [viewId] (the popups read their views this way); null when the
     * layout lacks it, whatever the declared type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <V : View?> findViewById(viewId: Int): V = dialogView.findViewById<View>(viewId) as V

    /**
     * dialogInstance, mDialog and getDialog all return the one Dialog created in init.
     */
    val dialogInstance: Dialog
        get() = dialog

    /** The dialog, under the name some callers use. */
    val mDialog: Dialog
        get() = dialog
    val hostContext: FragmentActivity
        get() = context

    fun setCancelable(cancelable: Boolean) {
        dialogInstance.setCancelable(cancelable)
    }

    /** The dialog (the same as [dialogInstance]). */
    fun getDialog(): Dialog = dialog
}
