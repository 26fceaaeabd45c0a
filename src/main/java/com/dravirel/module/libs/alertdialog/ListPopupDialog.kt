package com.dravirel.module.libs.alertdialog

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.dravirel.module.ui.model.IListItem
import com.talnelio.R

/**
 * A list of [IListItem]s to pick one from (stores, options). Each row is [itemLayout], its label
 * in the row's `label` or `title` text (else the row's first text view). Picking a row hands the
 * item to the result listener, and closes the dialog when [setDismissOnSelect] is on.
 */
class ListPopupDialog<T : IListItem>(private val activity: FragmentActivity, private val itemLayout: Int) {
    private val items = ArrayList<T>()
    private var title: CharSequence? = null
    private var cancelText: CharSequence? = null
    private var dismissOnSelect = false
    private var resultListener: ((IListItem?) -> Unit)? = null
    private var dialog: AlertDialog? = null

    private val adapter = object : BaseAdapter() {
        override fun getCount(): Int = items.size
        override fun getItem(position: Int): Any = items[position]
        override fun getItemId(position: Int): Long = position.toLong()
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)
            val label: TextView? = view.findViewById(R.id.label)
                ?: view.findViewById(R.id.title)
                ?: firstText(view)
            label?.text = items[position].itemLabel
            return view
        }
    }

    fun setItems(list: ArrayList<T>) {
        items.clear()
        items.addAll(list)
    }

    /** Redraws the rows after [setItems]. */
    fun refreshList() {
        adapter.notifyDataSetChanged()
    }

    fun setTitle(text: CharSequence?) {
        title = text
    }

    fun setCancelText(text: CharSequence?) {
        cancelText = text
    }

    fun setDismissOnSelect(dismiss: Boolean) {
        dismissOnSelect = dismiss
    }

    fun setOnResultListener(listener: (IListItem?) -> Unit) {
        resultListener = listener
    }

    /** Shows the list unless the activity is finishing; returns the dialog (null when not shown). */
    fun show(): Dialog? {
        if (activity.isFinishing) return null
        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setAdapter(adapter) { d, which ->
                if (dismissOnSelect) d.dismiss()
                resultListener?.invoke(items.getOrNull(which))
            }
            .setNegativeButton(cancelText ?: activity.getString(android.R.string.cancel)) { d, _ -> d.dismiss() }
        return builder.create().also {
            dialog = it
            it.show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    private fun firstText(view: View): TextView? {
        if (view is TextView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) firstText(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
