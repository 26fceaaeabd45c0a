/*
 * Binds the onboarding layout to its activity. The views are pulled from the inflated layout into
 * an eight-slot array, and the click listeners on the two arrows and two buttons route back into
 * this class by numeric id. A dirty-flag word tracks pending work: bit 0x2 means a full rebind and
 * bit 0x1 a new activity, and executeBindings consumes the word under a lock. The click handlers
 * read the activity at click time, where they either page the activity's pager or record the
 * onboarding as seen and finish.
 */
package com.dravirel.module.activities

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import callback.OnClickListener
import com.dravirel.module.utils.preference.PreferencesEnums
import com.talnelio.R
import com.google.android.material.tabs.TabLayout
import storage.PreferenceStore

class OnBoardingBinding private constructor(
    bindingComponent: DataBindingComponent?, root: View,
    bindings: Array<Any?>,
) : OnBoardingActivityBinding(
    bindingComponent, root, bindings[3] as ImageView, bindings[2] as ImageView,
    bindings[6] as ViewPager2, bindings[1] as Button, bindings[7] as TabLayout,
    bindings[4] as Button
), OnClickListener.Listener {

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    private var mDirtyFlags: Long = -0x01

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(
            bindingComponent, root, 8, null, viewIdMap
        )
    )

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 1 is the id of the activity variable
        if (1 == variableId) {
            bindActivity(variable as OnBoardingActivity)
        } else {
            // Unknown variable ids report false, which tells the caller this binding did not take
            // them.
            variableSet = false
        }
        return variableSet
    }

    override fun bindActivity(activity: OnBoardingActivity?) {
        this.activity = activity
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Listeners are attached only on a full rebind. A change to the activity alone (0x1)
        // leaves them as they are, since the handlers fetch the activity when clicked.
        if ((dirtyFlags and 0x2L) != 0L) {
            this.leftArrow.setOnClickListener(mCallback3)
            this.rightArrow.setOnClickListener(mCallback2)
            this.skipButton.setOnClickListener(mCallback1)
            this.nextButton.setOnClickListener(mCallback4)
        }
    }

    private val mCallback4: OnClickListener
    private val mCallback2: OnClickListener
    private val mCallback3: OnClickListener
    private val  mCallback1: OnClickListener

    /**
     * Each id is the one its OnClickListener was built with in the init block. Ids 1 and 4 both
     * mark onboarding done and close the screen.
     */
    override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
        when (sourceId) {
            1 -> skipActivity()
            2 -> onLeftClick()
            3 -> onRightClick()
            4 -> skipActivity()
        }
    }

    // Marks the onboarding as seen and closes it.
    private fun skipActivity() {
        // Clicks do nothing until an activity is bound.
        val activity = this.activity ?: return
        PreferenceStore.putPreference(activity, true, PreferencesEnums.ONBOARDING.key)
        activity.finish()
    }

    private fun onLeftClick() {
        val activity = this.activity ?: return
        // Steps back one page only when the pager is not already on the first page.
        if (activity.binding.pager.currentItem > 0) {
            activity.binding.pager.setCurrentItem(
                activity.binding.pager.currentItem - 1
            )
        }
    }

    private fun onRightClick() {
        val activity = this.activity ?: return
        if (activity.binding.pager.currentItem <= activity.items.size - 1) {
            activity.binding.pager.setCurrentItem(
                activity.binding.pager.currentItem + 1
            )
        }
    }

    companion object {
        /**
         * Maps the container, pager and tab layout ids to slots 5, 6 and 7 of the bindings array.
         * The primary constructor's casts of slots 6 and 7 depend on this mapping.
         */
        private val viewIdMap: SparseIntArray = SparseIntArray()

        init {
            viewIdMap.put(R.id.container, 5)
            viewIdMap.put(R.id.on_boarding_view_pager, 6)
            viewIdMap.put(R.id.tab_layout, 7)
        }
    }

    init {
        val activityRootView = bindings[5] as ImageView
        (bindings[0] as ConstraintLayout).setTag(null)
        this.leftArrow.setTag(null)
        this.rightArrow.setTag(null)
        this.skipButton.setTag(null)
        this.nextButton.setTag(null)
        setRootTag(root)
        // The callbacks are created before invalidateAll, because its rebind runs executeBindings,
        // which attaches them.
        mCallback4 = OnClickListener(this, 4)
        mCallback2 = OnClickListener(this, 2)
        mCallback3 = OnClickListener(this, 3)
        mCallback1 = OnClickListener(this, 1)
        invalidateAll()
    }
}
