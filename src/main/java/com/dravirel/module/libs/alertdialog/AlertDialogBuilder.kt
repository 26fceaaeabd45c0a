package com.dravirel.module.libs.alertdialog

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dravirel.module.pojos.UserInfo
import com.dravirel.module.ui.model.ServicesModel
import com.talnelio.R

/**
 * Confirm/cancel alert built on nok_alert_layout. The confirm button, cancel button and image may
 * be absent, so each use checks for null.
 */
class AlertDialogBuilder : AlertDialog2<AlertDialogBuilder> {
    val confirmButton: Button?

    val cancelButton: TextView?
    val servicesModel = ServicesModel.instance()

    val image: ImageView?
    var type = -1

    constructor(context: FragmentActivity, type: Int) : super(context) {
        confirmButton = findView(R.id.confirmButton)
        cancelButton = findView(R.id.cancelButton)
        image = findView(R.id.image)
        // When this resource flag is on: a signed-in name gives primaryColor; with no name, a host
        // whose simple class name is "MainActivity" gets primaryColor and any other host gets
        // white.
        if (hostContext.resources
                .getBoolean(R.bool.showCustomizedColoredNokAlertDialogButtonText)
        ) {
            if (UserInfo.name.isEmpty()) {
                if ("MainActivity" == hostContext.javaClass.simpleName) {
                    setConfirmTextColor(R.color.primaryColor)
                } else {
                    setConfirmTextColor(R.color.white)
                }
            } else {
                setConfirmTextColor(R.color.primaryColor)
            }
        }
        // This default cancel listener stays until setCancelCallback replaces it, since a view
        // holds only one click listener.
        cancelButton?.setOnClickListener { dismiss() }
        // type is assigned after super returns. Only the value 4 changes what show() does.
        this.type = type
    }

    constructor(context: FragmentActivity) : super(context) {
        confirmButton = findView(R.id.confirmButton)
        cancelButton = findView(R.id.cancelButton)
        image = findView(R.id.image)
        if (hostContext.resources
                .getBoolean(R.bool.showCustomizedColoredNokAlertDialogButtonText)
        ) {
            if (UserInfo.name.isEmpty()) {
                if ("MainActivity" == hostContext.javaClass.simpleName) {
                    setConfirmTextColor(R.color.primaryColor)
                } else {
                    setConfirmTextColor(R.color.white)
                }
            } else {
                setConfirmTextColor(R.color.primaryColor)
            }
        }
        // This constructor leaves type at -1, so show() keeps both buttons.
        cancelButton?.setOnClickListener { dismiss() }
    }

    override fun show(): Dialog {
        // Type 4 shows only a dismiss button
        if (4 == type) {
            confirmButton?.setVisibility(View.GONE)
            // This runs on every show, so any cancel text set earlier is replaced for type 4.
            setCancelText(hostContext.getString(R.string.dismiss))
        }
        return super.show()
    }

    /** Text of the negative (cancel) button. */
    fun setNegativeText(text: String?) = setCancelText(text)

    /** Runs [action] with this dialog when the positive button is pressed; the dialog stays open. */
    fun setPositiveClick(action: (AlertDialogBuilder) -> Unit) {
        confirmButton?.setOnClickListener { action(this) }
    }

    /**
     * Sets the callback to invoke when the cancel button is pressed
     */
    fun setCancelCallback(onResult: (AlertDialogBuilder) -> Unit) {
        // Replaces the listener the constructor set on the cancel button.
        cancelButton?.setOnClickListener(ConfirmClickListener(onResult, this))
    }

    /**
     * Sets the callback to invoke when the confirm button is pressed
     */
    fun setConfirmCallback(onResult: (AlertDialogBuilder) -> Unit) {
        confirmButton?.setOnClickListener(DismissClickListener(onResult, this))
    }

    /**
     * Sets the text color of the confirm button
     *
     * @param textColorRes
     */
    fun setConfirmTextColor(textColorRes: Int) {
        if (confirmButton != null) {
            // textColorRes is a color resource id. It is resolved against the host before it is
            // applied.
            val textColor = androidx.core.content.ContextCompat.getColor(hostContext, textColorRes)
            confirmButton.setTextColor(textColor)
        }
    }

    /**
     * Layout used for the dialog
     */
    override val layoutId: Int
        get() = R.layout.nok_alert_layout

    /**
     * Sets the cancel button text
     *
     * @param text
     */
    fun setCancelText(text: String?) {
        if (cancelButton != null) {
            cancelButton.text = text
        }
    }

    /**
     * Sets the confirm button text
     *
     * @param text
     */
    public fun setConfirmText(text: String?) {

        confirmButton?.text = text
    }

    fun setCancelVisible(visible: Boolean) {
        if (cancelButton != null) {
            cancelButton.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    // The names below are the ones the screens call: "positive" is the confirm button and
    // "negative" the cancel button; a listener runs, then the dialog closes.

    /** The optional content area below the message. */
    val contentView: android.view.View?
        get() = findView(R.id.dialog_content)

    fun setPositiveButton(text: String?) = setConfirmText(text)
    fun setNegativeButton(text: String?) = setCancelText(text)
    fun setPositiveText(text: String?) = setConfirmText(text)
    fun positiveButton(text: String?) = setConfirmText(text)
    fun negativeButton(text: String?) = setCancelText(text)

    fun setPositiveListener(onClick: (AlertDialogBuilder) -> Unit) = setConfirmCallback(onClick)
    fun setNegativeListener(onClick: (AlertDialogBuilder) -> Unit) = setCancelCallback(onClick)
    fun setConfirmClickListener(onClick: (AlertDialogBuilder) -> Unit) = setConfirmCallback(onClick)
    fun onPositive(onClick: (AlertDialogBuilder) -> Unit) = setConfirmCallback(onClick)
    fun onNegative(onClick: (AlertDialogBuilder) -> Unit) = setCancelCallback(onClick)

    fun setPositiveEnabled(enabled: Boolean) {
        confirmButton?.isEnabled = enabled
    }

    fun setNegativeEnabled(enabled: Boolean) {
        cancelButton?.isEnabled = enabled
    }

    fun title(text: CharSequence?) = setTitle(text)
    fun message(text: CharSequence?) = setMessage(text)
    fun setTitleText(text: CharSequence?) = setTitle(text)
    fun setContentText(text: CharSequence?) = setMessage(text)
    fun setDialogCancelable(cancelable: Boolean) = setCancelable(cancelable)
    fun showDialog(): Dialog = show()

    // The alert forms of the home and checkout screens: a body text, an optional link line that
    // opens [url] in the app, and an action/cancel pair.

    /** The address the link line opens; null until [setLink] gives one. */
    var url: String? = null

    /**
     * Shows [text] as a tappable line below the message; a tap hands [url] to the app's deep-link
     * handling (ServicesModel.differedLink, then EventManager.consumeDifferedLink) and closes the
     * dialog. A blank text or url leaves the line hidden.
     */
    fun setLink(text: String?, url: String?) {
        this.url = url
        val linkView: TextView = findView(R.id.dialog_link) ?: return
        if (text.isNullOrBlank() || url.isNullOrBlank()) {
            linkView.visibility = View.GONE
            return
        }
        linkView.text = text
        linkView.visibility = View.VISIBLE
        val openLink = DifferedLinkClickListener(this)
        linkView.setOnClickListener { v ->
            openLink.onClick(v)
            dismiss()
        }
    }

    /** The link line: [message] opening [url] (see [setLink]). */
    fun setMessage(message: String?, url: String?) = setLink(message, url)

    /** The body text (the same as [setMessage] with one argument). */
    fun setDescription(text: CharSequence?) = setMessage(text)

    fun setActionText(text: String?) = setConfirmText(text)
    fun setActionListener(onClick: (AlertDialogBuilder) -> Unit) = setConfirmCallback(onClick)
    fun showCancelButton(visible: Boolean) = setCancelVisible(visible)
    fun setCancelClickListener(onClick: (AlertDialogBuilder) -> Unit) = setCancelCallback(onClick)

    /** Cancelable unless [notCancelable]. */
    fun notCancelable(notCancelable: Boolean) = setCancelable(!notCancelable)

    fun body(text: CharSequence?) = setMessage(text)

    fun positiveText(text: String?) = setConfirmText(text)

    /** Text of the single (action) button. */
    fun setButtonText(text: String?) = setConfirmText(text)

    /** [listener] hears the action button, with the dialog and DialogInterface.BUTTON_POSITIVE. */
    fun setButtonListener(listener: OnButtonClickedListener) {
        confirmButton?.setOnClickListener {
            listener.onButtonClicked(java.lang.ref.WeakReference(dialogInstance), android.content.DialogInterface.BUTTON_POSITIVE)
        }
    }

    /** Closes [dialog] (the one a button listener was given). */
    fun dismissDialog(dialog: Dialog?) {
        dialog?.dismiss()
    }

    /** A button callback that gets this builder; usable wherever a function is taken. */
    interface SingleButtonCallback : (AlertDialogBuilder) -> Unit {
        fun onClick(dialog: AlertDialogBuilder)

        override fun invoke(dialog: AlertDialogBuilder) = onClick(dialog)
    }

    /** A button of the dialog was pressed ([which] is a DialogInterface button constant). */
    interface OnButtonClickedListener {
        fun onButtonClicked(dialog: java.lang.ref.WeakReference<Dialog>, which: Int)
    }

    /** The optional call button, hidden until [setCallButtonText] gives it a text. */
    val callButton: Button?
        get() = findView(R.id.callButton)

    fun setCallButtonText(text: String?) {
        callButton?.let {
            it.text = text
            it.visibility = View.VISIBLE
        }
    }

    /** Runs [onClick] with this dialog when the call button is pressed, then closes it. */
    fun setCallButtonListener(onClick: (AlertDialogBuilder) -> Unit) {
        callButton?.setOnClickListener(DismissClickListener(onClick, this))
    }

    fun setPositiveButtonText(text: String?) = setConfirmText(text)
    fun setPositiveButtonListener(onClick: (AlertDialogBuilder) -> Unit) = setConfirmCallback(onClick)

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        dialogInstance.setCanceledOnTouchOutside(cancel)
    }

    fun setOnConfirm(onClick: (AlertDialogBuilder) -> Unit) = setConfirmCallback(onClick)

    fun setTitleRes(titleResId: Int) = setTitle(titleResId)

    /** Runs [onClick] with this dialog when the dismiss (cancel) button is pressed. */
    fun setDismissClickListener(onClick: (AlertDialogBuilder) -> Unit) = setCancelCallback(onClick)

    /** Whether Back or a tap outside closes the dialog. */
    @get:JvmName("cancelableFlag")
    @set:JvmName("cancelableFlag")
    var isCancelable: Boolean = true
        set(value) {
            field = value
            setCancelable(value)
        }

    companion object {
        /** The dialog types the screens pass: a question (confirm and cancel) and an info note (one dismiss button). */
        const val QUESTION_DIALOG = 2
        const val INFO_DIALOG = 4
    }
}
