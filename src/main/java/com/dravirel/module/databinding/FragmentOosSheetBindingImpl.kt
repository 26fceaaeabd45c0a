/*
 * Binds a list of alternative items into a ProductListView inside a LinearLayout root, and shows
 * the list only when it has items. Each setter stores its value, ORs a bit into dirtyFlags under
 * the object's lock and requests a rebind. executeBindings later takes and clears those bits in
 * one locked step and updates views only for the bits it finds. Bit 0x2 marks items and 0x4 marks
 * a full invalidation, which the constructor triggers so the first pass always runs the item
 * branch.
 */
package com.dravirel.module.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import bindingadapters.ProductListAdapters
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.ui.components.ProductListView
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.model.ServicesModel
import com.talnelio.R

class FragmentOosSheetBindingImpl : FragmentOosSheetBinding {

    private var dirtyFlags: Long = -1L
    private val boundView0: LinearLayout

    constructor(component: DataBindingComponent?, view: View) :
            this(component, view, ViewDataBinding.mapBindings(component, view, 3, includes, viewsWithIds))

    private constructor(component: DataBindingComponent?, view: View, om: Array<Any?>) : super(
        component,
        view,
        0,
        om[1] as ProductListView,
        om[2] as TextView
    ) {
        // executeBindings calls getProductListAdapters on the binding component, so construction
        // throws at once unless a component is passed in.
        ensureBindingComponentIsNotNull(ProductListAdapters::class.java)
        this.alternative.tag = null
        boundView0 = om[0] as LinearLayout
        boundView0.tag = null
        setRootTag(view)
        invalidateAll()
    }

    companion object {
        private val includes: ViewDataBinding.IncludedLayouts? = null
        private val viewsWithIds = SparseIntArray().apply {
            put(R.id.notifyButton, 2)
        }
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val items: List<IListItem>? = this.items
        // Mask 0x6 covers both the items bit and the invalidation bit. Right after construction
        // dirtyFlags is 0x4, and 0x4 and 0x6 is 4, so the list is shown or hidden on the first
        // pass.
        if (dirtyFlags and 0x6L != 0L) {
            mBindingComponent.getProductListAdapters()
            val alternative = this.alternative
            // A null list and an empty list are treated alike: both collapse the view with GONE,
            // so it takes no space in the layout.
            if (!items.isNullOrEmpty()) {
                alternative.hideActionButton = true
                val string = ServicesModel.instance().appContext.resources.getString(R.string.alternative_items)
                alternative.updateContent(string, items,
                    CollectionData("alternative_items", "Alternative Items",
                        CollectionData.Type.ALTERNATIVES))
                alternative.visibility = View.VISIBLE
            } else {
                alternative.visibility = View.GONE
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x4L }
        requestRebind()
    }

    override fun setItems(items: List<IListItem>?) {
        mItems = items
        synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    // variable ids as generated in BR: 4 = item, 5 = items
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (4 == variableId) {
            setItem(value as IListItem?)
        } else if (5 == variableId) {
            setItems(value as List<IListItem>?)
        } else return false
        return true
    }

    /**
     * The superclass is given a local field count of 0, so nothing is observed here and this
     * always reports no change.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        return false
    }

    /**
     * Only stores the value. No dirty bit is set, no rebind is requested, and executeBindings does
     * not read it.
     */
    override fun setItem(item: IListItem?) {
        mItem = item
    }
}
