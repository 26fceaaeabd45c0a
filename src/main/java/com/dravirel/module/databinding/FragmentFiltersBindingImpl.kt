/*
 * Binds the cuisine filter screen to three variables: a ServicesModel (id 6), the selected cuisine
 * list (id 7) and a FiltersFragment callback (id 1). Setting the list marks bit 0x2, setting the
 * callback marks 0x4, and invalidateAll marks 0x8. On 0x2 or 0x8, executeBindings shows or hides
 * the divider and cuisine list from the list size; on 0x8 it attaches the Skip and Submit
 * listeners. Those listeners report ids 1 and 2 to _internalCallbackOnClick, which filters stores
 * through EventManager and navigates up.
 */
package com.dravirel.module.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import callback.CallbackClickListener
import com.dravirel.module.pojos.Cuisine
import com.dravirel.module.presentation.filters_cuisines.FiltersFragment
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.ServicesModel
import com.talnelio.R

/**
 * Slots 1 to 4 are the four views whose tags init clears; 5 to 12 come from sViewsWithIds, and 0
 * is the root.
 */
class FragmentFiltersBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : FragmentFiltersBinding(
    bindingComponent,
    view,
    0,
    os[12] as LinearLayout,
    os[10] as LinearLayout,
    os[7] as LinearLayout,
    os[9] as LinearLayout,
    os[1] as View,
    os[2] as RecyclerView,
    os[3] as RelativeLayout,
    os[4] as RelativeLayout,
    os[11] as TextView,
    os[8] as TextView,
    os[5] as RelativeLayout,
    os[6] as TextView
), CallbackClickListener.ClickCallback {
    private val mboundView0: RelativeLayout
    /**
     * mCallback28 reports id 1 from skipLayout, and mCallback29 reports id 2 from submitLayout.
     */
    private val mCallback28: View.OnClickListener?
    private val mCallback29: View.OnClickListener?
    private var mDirtyFlags: Long = -1

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds)
    )

    init {
        line.setTag(null)
        mboundView0 = (os[0]) as RelativeLayout
        mboundView0.setTag(null)
        recyclerViewCuisines.setTag(null)
        skipLayout.setTag(null)
        submitLayout.setTag(null)
        setRootTag(view)
        mCallback29 = CallbackClickListener(this, 2)
        mCallback28 = CallbackClickListener(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * 0x8 satisfies both checks in executeBindings, since 0xa includes it, so one full pass sets
     * visibility and listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Ids 6, 7 and 1 are handled; any other id returns false, and a wrong type fails its cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (6 == variableId) {
            setModel(variable as ServicesModel?)
        } else if (7 == variableId) {
            setSelectedCuisinesList(variable as List<Cuisine?>?)
        } else if (1 == variableId) {
            setCallback(variable as FiltersFragment?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Stores the list reference itself; later in-place changes to it mark no bit.
     */
    override fun setSelectedCuisinesList(selectedCuisinesList: List<Cuisine?>?) {
        mSelectedCuisinesList = selectedCuisinesList
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(7)
        super.requestRebind()
    }

    /**
     * Stores the model without marking a bit or requesting a rebind, and executeBindings never
     * reads mModel.
     */
    override fun setModel(model: ServicesModel?) {
        mModel = model
    }

    /**
     * Bit 0x4 is never checked in executeBindings, because listeners read mCallback at click time.
     */
    override fun setCallback(callback: FiltersFragment?) {
        mCallback = callback
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    override fun executeBindings() {
        // localize variables for thread safety
        var dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        // listenerSet carries the visibility value that line and recyclerViewCuisines receive.
        var selectedCuisinesListCount = 0
        var listenerSet = 0
        var modelIsoperatorResult = false
        var selectedCuisinesListCopy = mSelectedCuisinesList

        // selectedCuisinesList != null
        // selectedCuisinesList.size() > 0
        if ((dirtyFlags and 0xaL) != 0L) {
            if (selectedCuisinesListCopy != null) {
                // read selectedCuisinesList.size()
                selectedCuisinesListCount = selectedCuisinesListCopy.size
            }
            modelIsoperatorResult = selectedCuisinesListCount > 0
            // Adds 0x20 for a non-empty list or 0x10 otherwise; neither bit is read later in this
            // method.
            if ((dirtyFlags and 0xaL) != 0L) {
                dirtyFlags = dirtyFlags or (if (modelIsoperatorResult) 0x20L else 0x10L)
            }
            // hidden (GONE) when no cuisine is selected
            listenerSet = if (modelIsoperatorResult) 0 else 8
        }
        if ((dirtyFlags and 0xaL) != 0L) {
            line.setVisibility(listenerSet)
            recyclerViewCuisines.setVisibility(listenerSet)
        }
        // Only a full rebind attaches the listeners; list or callback changes leave them alone.
        if ((dirtyFlags and 0x8L) != 0L) {
            skipLayout.setOnClickListener(mCallback28)
            submitLayout.setOnClickListener(mCallback29)
        }
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View) {
        when (sourceId) {
            1 -> {
                // Skip
                var callback = mCallback
                if (callback != null) {
                    // Skip first marks every cuisine in callback.model unselected. It then empties
                    // the binding's list, refreshes the adapter, assigns the model again, calls
                    // filterStores(false), and finally calls navController.navigateUp().
                    for (cuisine in callback.model.cuisines) {
                        cuisine.isSelected = false
                    }
                    // clear() changes the list in place without going through
                    // setSelectedCuisinesList, so this step by itself marks no dirty bit.
                    callback.binding.selectedCuisinesList?.clear()
                    callback.adapter?.notifyDataSetChanged()
                    callback.binding.model = callback.model
                    // Skip passes false, while Submit calls filterStores with its default
                    // argument.
                    EventManager.instance.filterStores(false)
                    callback.navController.navigateUp()
                }
            }
            2 -> {
                // Submit
                var callback = mCallback
                if (callback != null) {
                    // Submit leaves the selections as they are before filtering and leaving the
                    // screen.
                    EventManager.instance.filterStores()
                    callback.navController.navigateUp()
                }
            }
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray?

        init {
            // Slots 5 to 12 of the 13 that mapBindings fills.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.titleLayout, 5)
            sViewsWithIds.put(R.id.titleText, 6)
            sViewsWithIds.put(R.id.layoutCuisines, 7)
            sViewsWithIds.put(R.id.textViewCuisines, 8)
            sViewsWithIds.put(R.id.layoutRating, 9)
            sViewsWithIds.put(R.id.layoutCost, 10)
            sViewsWithIds.put(R.id.textViewCost, 11)
            sViewsWithIds.put(R.id.layoutBottomBar, 12)
        }
    }
}
