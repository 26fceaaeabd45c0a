package com.dravirel.module.libs.alertdialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dravirel.module.core.base.fragment.MainFragment
import java.io.Serializable

/**
 * A small dialog built with [Builder] over a screen: a title, an optional message, then lines
 * of text and buttons. A left or full-width button is positive, a right one negative. A button
 * bound to a dialog id by [Builder.autoDialog] reports (id, positive) to the screen's
 * onDialogResult, and closes the dialog when asked to; any other button just closes it.
 */
class AlertDialogFragment : DialogFragment() {

    private class Line(val text: String?, val button: Boolean, val positive: Boolean, val fullWidth: Boolean = false) : Serializable {
        var resultId: Int? = null
        var dismissOnResult = false
    }

    private var title: String? = null
    private var messageId: Int? = null
    private var input = false
    private val lines = ArrayList<Line>()
    private var target: MainFragment? = null
    private var inputField: EditText? = null

    /** What the user typed in the input field (empty without one). */
    val inputText: String
        get() = inputField?.text?.toString().orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (target == null) target = parentFragment as? MainFragment
        val state = savedInstanceState ?: return
        title = state.getString("title")
        messageId = if (state.containsKey("messageId")) state.getInt("messageId") else null
        input = state.getBoolean("input")
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val saved = state.getSerializable("lines") as? ArrayList<Line> ?: return
        lines.clear()
        lines.addAll(saved)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", title)
        messageId?.let { outState.putInt("messageId", it) }
        outState.putBoolean("input", input)
        outState.putSerializable("lines", lines)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, 0)
        }
        if (input) {
            inputField = EditText(context).also { content.addView(it) }
        }
        for (line in lines) {
            if (!line.button) {
                content.addView(TextView(context).apply { text = line.text })
                continue
            }
            val button = Button(context).apply {
                text = line.text ?: getString(if (line.positive) android.R.string.ok else android.R.string.cancel)
            }
            button.setOnClickListener { onButton(line) }
            content.addView(button)
        }
        val builder = AlertDialog.Builder(context).setView(content)
        title?.let { builder.setTitle(it) }
        messageId?.let { builder.setMessage(it) }
        return builder.create()
    }

    private fun onButton(line: Line) {
        val id = line.resultId
        if (id == null) {
            dismiss()
            return
        }
        target?.onDialogResult(id, line.positive)
        if (line.dismissOnResult) dismiss()
    }

    /** Collects the dialog's lines in order; [fire] shows it over a screen. */
    class Builder(title: String? = null) {
        private val dialog = AlertDialogFragment().also { it.title = title }

        fun message(messageId: Int) = apply { dialog.messageId = messageId }

        /** A text line on the left (positive) side. */
        fun positionLeftText(text: String?) = apply { dialog.lines.add(Line(text, button = false, positive = true)) }

        /** The positive button. */
        fun positionLeft(text: String? = null) = apply { dialog.lines.add(Line(text, button = true, positive = true)) }

        /** A text line on the right (negative) side. */
        fun positionRightText(text: String?) = apply { dialog.lines.add(Line(text, button = false, positive = false)) }

        /** The negative button (the cancel text when none is given). */
        fun positionRight(text: String? = null) = apply {
            dialog.lines.add(Line(text ?: dialog.target?.getString(android.R.string.cancel), button = true, positive = false))
        }

        /** One full-width positive button, with a text field above it when [input] is on. */
        fun fullPositive(text: String? = null, input: Boolean = false) = apply {
            if (input) dialog.input = true
            dialog.lines.add(Line(text, button = true, positive = true, fullWidth = true))
        }

        /** The last button reports its result to the screen under [id]. */
        fun autoDialog(id: Int, dismissOnResult: Boolean = false) = apply {
            dialog.lines.lastOrNull { it.button }?.let {
                it.resultId = id
                it.dismissOnResult = dismissOnResult
            }
        }

        /** Shows the dialog over [fragment], which hears the results. */
        fun fire(fragment: MainFragment): AlertDialogFragment {
            dialog.target = fragment
            if (fragment.isAdded && !fragment.isStateSaved) {
                dialog.show(fragment.childFragmentManager, "AlertDialogFragment")
            }
            return dialog
        }
    }
}
