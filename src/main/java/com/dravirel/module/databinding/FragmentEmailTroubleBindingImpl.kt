/*
 * Binds the email-trouble screen to an EmailTroubleFragment so the resend button sends an event.
 * The init block creates a listener with source id 1, and the rebind that invalidateAll requests
 * attaches it to emailResendBtn. A tap disables the button and passes EmailEvent.ResendEmailEvent
 * to the fragment's viewModel. Dirty bit 0x1 marks a callback change and 0x2 marks a full rebind;
 * only 0x2 drives executeBindings.
 */
package com.dravirel.module.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import callback.CallbackClickListener
import com.dravirel.module.feature_authentication.presentation.email_auth.EmailEvent
import com.dravirel.module.feature_authentication.presentation.email_auth.trouble.EmailTroubleFragment
import com.talnelio.R

/**
 * Slot 0 of os is the root, slot 1 is emailResendBtn, and slots 2 to 4 come from sViewsWithIds.
 */
class FragmentEmailTroubleBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : FragmentEmailTroubleBinding(
    bindingComponent,
    view,
    0,
    os[2] as ImageFilterView,
    os[1] as Button,
    os[4] as TextView,
    os[3] as TextView
), CallbackClickListener.ClickCallback {
    private val mboundView0: ConstraintLayout
    private val mCallback40: View.OnClickListener?
    private var mDirtyFlags: Long = -1

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds)
    )

    init {
        // Clears the tag used to find this view, before the root gets the binding tag.
        emailResendBtn.setTag(null)
        mboundView0 = (os[0]) as ConstraintLayout
        mboundView0.setTag(null)
        setRootTag(view)
        // Built before invalidateAll so the first executeBindings attaches a non-null listener.
        mCallback40 = CallbackClickListener(this, 1)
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
     * Replaces any pending flags with 0x2 and schedules executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Variable id 1 is the only one handled; other ids report false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            setCallback(variable as EmailTroubleFragment?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Listeners read mCallback when tapped, so a new fragment takes effect without reattaching.
     */
    override fun setCallback(callback: EmailTroubleFragment?) {
        mCallback = callback
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Snapshot and reset under the lock; only the full-rebind bit sets the listener.
     */
    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        if ((dirtyFlags and 0x2L) != 0L) {
            emailResendBtn.setOnClickListener(mCallback40)
        }
    }

    /**
     * Runs for any sourceId; it does no input check, and the button stays disabled after the event
     * is sent, since this code never enables it again.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View) {
        val callback = mCallback
        if (callback != null) {
            callback.binding.emailResendBtn.isEnabled = false
            callback.viewModel.onEvent(EmailEvent.ResendEmailEvent)
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray?

        init {
            // Slots 2 to 4 of the 5 that mapBindings fills.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.cancel_img, 2)
            sViewsWithIds.put(R.id.trouble_txt, 3)
            sViewsWithIds.put(R.id.trouble_description_txt, 4)
        }
    }
}
