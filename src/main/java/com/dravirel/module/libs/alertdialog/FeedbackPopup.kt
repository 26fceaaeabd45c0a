/*
 * Dialog that collects free-text feedback: cancel clears the text field and closes, while confirm
 * sends non-empty text through Api.instance.sendFeedback, shows a thank-you snack and closes.
 */
package com.dravirel.module.libs.alertdialog

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.dravirel.module.api.Api
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.ui.utils.DebouncedClickListener
import com.talnelio.R

class FeedbackPopup(context : FragmentActivity) : AlertDialog2<FeedbackPopup>(context){

    /**
     * Looked up once when the dialog is constructed; both click handlers below read or clear this
     * same field.
     */
    val feedbackText : EditText = findViewById(R.id.feedbackText)

    override val layoutId: Int get() {
        return R.layout.send_feedback_popup
    }

    init {
        val confirmButton : View = findViewById(R.id.confirmButton)
        findViewById<View>(R.id.cancelButton).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                feedbackText.setText("")
                dismiss()
            }
        })

        confirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // An empty field makes confirm do nothing, so the dialog stays open and nothing is
                // sent.
                if(!feedbackText.text.isNullOrEmpty()) {
                    Api.instance.sendFeedback(feedbackText.text.toString())
                    ViewRouter.instance.showSnack(context, R.string.thank_you_for_feedback)
                    dismiss()
                }
            }
        })
    }
}
