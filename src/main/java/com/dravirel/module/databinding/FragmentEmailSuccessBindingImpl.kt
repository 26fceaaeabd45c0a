/*
 * Binds the email-sent screen to an EmailSuccessFragment and gives it one click action. The init
 * block attaches a listener with source id 1 to troubleSigningInBtn on the first rebind that
 * invalidateAll requests. A tap navigates through the fragment's navController to the
 * email-trouble destination. Setting the callback only marks bit 0x1, because the handler reads
 * mCallback at click time.
 */
package com.dravirel.module.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import callback.CallbackClickListener
import com.dravirel.module.feature_authentication.presentation.email_auth.success.EmailSuccessFragment
import com.talnelio.R
import com.google.android.material.button.MaterialButton

/**
 * Slot 0 of os is the root, slot 1 is troubleSigningInBtn, and slots 2 to 5 come from
 * sViewsWithIds.
 */
class FragmentEmailSuccessBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : FragmentEmailSuccessBinding(
    bindingComponent,
    view,
    0,
    os[2] as ImageFilterView,
    os[5] as TextView,
    os[4] as ImageFilterView,
    os[3] as TextView,
    os[1] as MaterialButton
), CallbackClickListener.ClickCallback {
    private val mboundView0: ConstraintLayout
    private val mCallback41: View.OnClickListener?
    private var mDirtyFlags: Long = -1

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds)
    )

    /**
     * The listener must exist before invalidateAll, since the rebind it triggers attaches
     * mCallback41.
     */
    init {
        mboundView0 = (os[0]) as ConstraintLayout
        mboundView0.setTag(null)
        troubleSigningInBtn.setTag(null)
        setRootTag(view)
        mCallback41 = CallbackClickListener(this, 1)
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

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Only id 1 is accepted; other ids return false, and a value of the wrong type fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            setCallback(variable as EmailSuccessFragment?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * executeBindings checks only 0x2, so this bit alone never reattaches the listener.
     */
    override fun setCallback(callback: EmailSuccessFragment?) {
        mCallback = callback
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Flags are cleared under the lock before use, so changes made meanwhile request a new pass.
     */
    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        if ((dirtyFlags and 0x2L) != 0L) {
            troubleSigningInBtn.setOnClickListener(mCallback41)
        }
    }

    /**
     * sourceId is not read because only one listener exists; a null callback makes the tap do
     * nothing, and navigate gets no arguments or options.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View) {
        val callback = mCallback
        if (callback != null) {
            callback.navController.navigate(R.id.emailTroubleFragment, null, null)
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray?

        init {
            // Maps the four views without bindings to slots 2 to 5 of the 6 that mapBindings
            // fills.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.cancel_img, 2)
            sViewsWithIds.put(R.id.title_txt, 3)
            sViewsWithIds.put(R.id.sent_icon_img, 4)
            sViewsWithIds.put(R.id.description_txt, 5)
        }
    }
}
