/*
 * Binds the OTP entry screen to a PhoneOtpFragment and forwards taps on its verify and resend
 * buttons to the fragment's phoneAuthViewModel as PhoneAuthEvent values. mapBindings fills a
 * thirteen-slot array. Slot 0, the root layout, is kept here in mboundView0, while the other slots
 * become typed views of the superclass. init builds two listeners with source ids 1 and 2, and
 * invalidateAll sets bit 0x4, which executeBindings checks before attaching them. A PhoneDataState
 * can be stored through setState, but nothing here reads it or marks the binding dirty.
 */
package com.dravirel.module.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.dravirel.module.feature_authentication.presentation.phone_auth.PhoneAuthEvent
import com.dravirel.module.feature_authentication.presentation.phone_auth.PhoneDataState
import com.dravirel.module.feature_authentication.presentation.phone_auth.otp.PhoneOtpFragment
import com.talnelio.R
import com.google.android.material.button.MaterialButton
import callback.CallbackClickListener

/**
 * binding class that implements all the binding expressions define in the xml layout
 */
class PhoneOtpFragmentBindingImpl private constructor(
    root: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : PhoneOtpFragmentBinding(root, view, 0, bindings[12] as TextView?,
        bindings[11] as TextView?, bindings[4] as LinearLayout?, bindings[2] as MaterialButton?,
        bindings[5] as EditText?, bindings[6] as EditText?, bindings[7] as EditText?,
        bindings[8] as EditText?, bindings[9] as EditText?, bindings[10] as EditText?,
        bindings[3] as TextView?, bindings[1] as MaterialButton?), CallbackClickListener.ClickCallback  {

    // view binding class parameters
    private var mDirtyFlags: Long = -1

    /**
     * The root ConstraintLayout is not among the views passed to the superclass, so this class
     * holds it itself to clear its tag.
     */
    private val mboundView0: ConstraintLayout
    private val mCallback43: View.OnClickListener
    private val mCallback44: View.OnClickListener

    //initialize view binding class
    constructor(root: DataBindingComponent?, view: View) : this(root, view, mapBindings(root, view, 13, sIncludes, sViewsWithIds))

    init {
        this.mboundView0 = bindings[0] as ConstraintLayout
        this.mboundView0.setTag(null)
        this.resendCodeBtn.setTag(null)
        this.verifyOtpBtn.setTag(null)
        setRootTag(view)
        // Source id 1 is verify and 2 is resend, matching the branches of
        // _internalCallbackOnClick. Both are created before invalidateAll so they exist when the
        // pass attaches them.
        mCallback43 = CallbackClickListener(this, 1) // click for verify otp
        mCallback44 = CallbackClickListener(this, 2) // click for resend code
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
            // Bit 0x4 is the listener bit here, because setCallback uses 0x2.
            mDirtyFlags = 4
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Id 8 sets the state and id 1 sets the fragment, both through their setters. Any other id
     * returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return if (8 == variableId) {
            setState(variable as PhoneDataState?)
            true
        } else if (1 == variableId) {
            setCallback(variable as PhoneOtpFragment?)
            true
        } else {
            false
        }
    }

    /**
     * Sets bit 0x2, which executeBindings does not test, so changing the fragment leaves the
     * listeners as they are. The listeners read the fragment at tap time.
     */
    override fun setCallback(callback: PhoneOtpFragment?) {
        this.mCallback = callback
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Stores the state only. No dirty bit, property notification or rebind follows.
     */
    override fun setState(state: PhoneDataState?) {
        this.mState = state
    }

    /**
     * The dirty bits are read and cleared together under the lock, so a bit set during a pass is
     * kept for the next one.
     */
    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        if (dirtyFlags and 0x4L != 0L) {
            // binding events to views
            this.resendCodeBtn.setOnClickListener(mCallback44)
            this.verifyOtpBtn.setOnClickListener(mCallback43)
        }
    }

    override fun _internalCallbackOnClick(sourceId: Int, view: View) {

        when (sourceId) {
            1 -> {
                // verify otp
                val callback: PhoneOtpFragment? = callback
                if (callback != null) {
                    // The code comes from getOtpCode at tap time. The second argument is the
                    // negation of isFromUserInfoScreen, so a tap in the user-info flow passes
                    // false.
                    callback.phoneAuthViewModel.handleEvent(PhoneAuthEvent.VerifyCode(callback.getOtpCode(), !callback.isFromUserInfoScreen))
                }
            }
            2 -> {
                // resend code
                val callback: PhoneOtpFragment? = callback
                if (callback != null) {
                    // The resend button is hidden before the Resend event is sent, so it cannot be
                    // tapped again at once. Nothing in this class shows it again.
                    callback.binding.resendCodeBtn.visibility = View.GONE
                    callback.phoneAuthViewModel.handleEvent(PhoneAuthEvent.Resend)
                }

            }
        }
    }

    companion object {
        //initialize view binding class
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Slots 3 to 12 hold the title, the OTP row with its six squares and the two expiry
         * labels. Slots 0 to 2 are the tagged root and the two buttons.
         */
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.title_tv, 3)
            put(R.id.otp_layout, 4)
            put(R.id.square1, 5)
            put(R.id.square2, 6)
            put(R.id.square3, 7)
            put(R.id.square4, 8)
            put(R.id.square5, 9)
            put(R.id.square6, 10)
            put(R.id.label_expire_txt, 11)
            put(R.id.expire_time_txt, 12)
        }
    }

}
