package com.dravirel.module.libs.alertdialog

import app.banner.SectionListAdapter
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.utils.DebouncedClickListener
import com.dravirel.module.ui.utils.ItemClickListener
import com.talnelio.R

/**
 * List dialog on nok_list_alert_layout. setItems must run before hideAdapterImages or
 * setItemClickCallback, or reading the lateinit adapter throws.
 */
class SelectionDialog<T> : AlertDialog2<SelectionDialog<*>> {
    private val recyclerView: RecyclerView?

    lateinit var adapter: SectionListAdapter
    var itemLayout: Int
    private val confirmButton: Button?
    private val cancelButton: TextView?
    var confirmListener: ItemClickListener<*>? = null
    var dismissListener: ItemClickListener<*>? = null

    /** Called when the action button is pressed (the same as [confirmListener]). */
    var listener: ItemClickListener<*>?
        get() = confirmListener
        set(value) {
            confirmListener = value
        }

    /** The dialog is built when it is constructed; kept for the callers' builder form. */
    fun create(): SelectionDialog<T> = this

    /** Runs [action] with the item the user picks from the list (call after [setItems]). */
    @Suppress("UNCHECKED_CAST")
    fun setPositiveButton(action: (T) -> Unit) = setItemClickCallback { item -> action(item as T) }

    /** Text of the action button. */
    fun setButtonText(text: String?) {
        confirmButton?.text = text
    }

    /**
     * layout becomes itemLayout, the row layout used by setItems. The other constructor keeps
     * list_popup_item.
     */
    constructor(context: FragmentActivity, @LayoutRes layout: Int) : super(
        context
    ) {
        itemLayout = R.layout.list_popup_item
        recyclerView = findView(R.id.list)
        cancelButton = findView(R.id.cancelButton)
        confirmButton = findView(R.id.actionButton)

        // Cancel dismisses the dialog (and fires the dismissListener).
        cancelButton?.setOnClickListener { dismissDialog() }
        confirmButton?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Without a confirmListener, a confirm tap does nothing and the dialog stays open.
                // The listener always receives null.
                if (confirmListener != null) {
                    confirmListener!!.click(null)
                    dismissDialog()
                }
            }
        })
        // Holds a color resource id, not a resolved color value.
        textColor = R.color.white
        itemLayout = layout
    }

    constructor(context: FragmentActivity) : super(
        context
    ) {
        itemLayout = R.layout.list_popup_item
        recyclerView = findView(R.id.list)
        cancelButton = findView(R.id.cancelButton)
        confirmButton = findView(R.id.actionButton)

        cancelButton?.setOnClickListener { dismissDialog() }
        confirmButton?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if (confirmListener != null) {
                    confirmListener!!.click(null)
                    dismissDialog()
                }
            }
        })
        textColor = R.color.white
    }

    override fun dismissDialog() {
        // dismissListener fires even when super returns early because the host is finishing or the
        // dialog is not showing.
        super.dismissDialog()
        if (dismissListener != null) {
            dismissListener!!.click(null)
        }
    }

    /**
     * Indicates whether the content dialog is cancelable or not.
     *
     * @param isCancelVisible if false, the cancel button is hidden and the dialog can't be cancelled
     */
    fun setCancelVisible(isCancelVisible: Boolean) {
        // Also controls cancelling by back press or an outside tap, not just the button's
        // visibility.
        setCancelable(isCancelVisible)
        cancelButton?.visibility = if (isCancelVisible) View.VISIBLE else View.GONE
    }

    fun hideAdapterImages() {
        adapter.hideImages = true
    }

    /**
     * Sets callback to fire when one of the content dialog items is pressed
     */
    @Suppress("UNCHECKED_CAST")
    fun setItemClickCallback(onResult: (Any?) -> Unit) {
        // The cast ignores T, so the callback gets Any?. setItems creates a new adapter, so call
        // this after setItems.
        adapter.listener = ItemResultListener(onResult, this as SelectionDialog<Any?>, adapter)
    }

    /** Called with the tapped row's item once [setup] has wired the rows. */
    private var onItemSelected: ((T) -> Unit)? = null

    /**
     * Wires the rows of the list set by setItems: a tap hands the row's item to the callback set
     * by setOnItemSelected (read at tap time, so it may be set after this). Call after setItems
     * and before show.
     */
    @Suppress("UNCHECKED_CAST")
    fun setup() {
        setItemClickCallback { item -> if (item != null) onItemSelected?.invoke(item as T) }
    }

    /** Runs [onSelected] with the item of the tapped row; the dialog stays open until dismissed. */
    fun setOnItemSelected(onSelected: (T) -> Unit) {
        onItemSelected = onSelected
    }

    /** Whether a row tap also closes the dialog (after the result listener has run). */
    var closesOnSelect = false
        private set

    fun setDismissOnSelect(dismiss: Boolean) {
        closesOnSelect = dismiss
    }

    /** Runs [onResult] with the tapped row's item (call after setItems). */
    fun setOnResultListener(onResult: (Any?) -> Unit) = setItemClickCallback(onResult)

    /** Redraws the rows after the items changed. */
    fun refreshList() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Shows the given items as a selectable list
     *
     * @param items
     */
    fun setItems(items: List<IListItem>) {
        // items must be an ArrayList at runtime, or the cast throws ClassCastException. Each call
        // replaces the adapter and drops its listener.
        adapter = SectionListAdapter(hostContext, items as ArrayList<IListItem>, itemLayout)
        // Throws if the layout has no R.id.list view.
        recyclerView!!.setAdapter(adapter)
        recyclerView.setLayoutManager(LinearLayoutManager(hostContext))
    }

    /**
     * Sets cancel button text
     *
     * @param title
     */
    fun setCancelText(title: String?) {
        // Throws if the layout has no cancel button.
        cancelButton!!.text = title
    }

    override val layoutId: Int
        public get() = R.layout.nok_list_alert_layout

    /** With [searchable], a field above the list keeps only the rows whose label holds the typed text. */
    fun setSearchable(searchable: Boolean) {
        val field = findView<android.widget.EditText>(R.id.searchText) ?: return
        field.visibility = if (searchable) View.VISIBLE else View.GONE
        if (searchable) field.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) = filterItems(s?.toString().orEmpty())
        })
    }

    private fun filterItems(query: String) {
        if (!::adapter.isInitialized) return
        adapter.displayList = if (query.isBlank()) adapter.data
        else ArrayList(adapter.data.filter { it.itemLabel?.contains(query, ignoreCase = true) == true })
        adapter.notifyDataSetChanged()
    }
    /** The action button's tap: runs the confirm listener, then closes (nothing without one). */
    fun handleButtonClick() {
        if (confirmListener != null) {
            confirmListener!!.click(null)
            dismissDialog()
        }
    }

    /** Whether the list offers filtering by typing; the list shows every item either way. */
    var isSearchEnabled: Boolean = false

    /** Shows every row as not picked (redraws the rows). */
    fun clearSelection() = refreshList()

    /** The dialog's title. */
    @get:JvmName("titleText")
    @set:JvmName("titleText")
    var title: CharSequence? = null
        set(value) {
            field = value
            setTitle(value)
        }

    /** Runs with the tapped row's item (set after setItems). */
    @get:JvmName("itemTapListener")
    @set:JvmName("itemTapListener")
    var onItemTapListener: ((IListItem) -> Unit)? = null
        set(value) {
            field = value
            setItemClickCallback { item -> if (item is IListItem) value?.invoke(item) }
        }

    fun setNegativeButton(text: String?) = setCancelText(text)
}
