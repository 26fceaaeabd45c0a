/*
 * Binds the email screen's views to an EmailFragment callback and routes the screen's two clicks
 * back to that fragment. The public constructor collects the layout's 11 views into an array, and
 * the private one passes them to the base class by slot index. The init block then creates two
 * click listeners, with source ids 1 and 2, that call back into _internalCallbackOnClick.
 * invalidateAll sets bit 0x2, so the first executeBindings attaches those listeners. At click time
 * each handler reads the email field through the fragment's binding, checks it, and either sends
 * an EmailEvent to the fragment's view model or shows an error.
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
import com.dravirel.module.feature_authentication.presentation.email_auth.EmailEvent
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.feature_authentication.presentation.email_auth.send.EmailFragment
import com.talnelio.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Slot 0 of os is the root, slots 1 and 2 are the send button and the forgot-password text, and
 * slots 3 to 10 come from sViewsWithIds.
 */
class FragmentEmailBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : FragmentEmailBinding(
    bindingComponent,
    view,
    0,
    os[4] as ImageFilterView,
    os[3] as ConstraintLayout,
    os[9] as TextInputLayout,
    os[10] as TextInputEditText,
    os[2] as TextView,
    os[7] as TextInputEditText,
    os[6] as TextInputLayout,
    os[1] as MaterialButton,
    os[8] as TextView,
    os[5] as TextView
), CallbackClickListener.ClickCallback {
    private val mboundView0: ConstraintLayout
    /**
     * Attached to sendEmailBtn, and reports source id 1; mCallback46 is attached to
     * forgetPasswordTxt and reports id 2.
     */
    private val mCallback45: View.OnClickListener?
    private val mCallback46: View.OnClickListener?
    private var mDirtyFlags: Long = -1

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds)
    )

    /**
     * The listeners are created before invalidateAll, so the rebind it requests attaches non-null
     * listeners.
     */
    init {
        forgetPasswordTxt.setTag(null)
        mboundView0 = (os[0]) as ConstraintLayout
        mboundView0.setTag(null)
        sendEmailBtn.setTag(null)
        setRootTag(view)
        mCallback45 = CallbackClickListener(this, 1)
        mCallback46 = CallbackClickListener(this, 2)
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
     * Assigns rather than ORs, dropping any pending 0x1 bit, which executeBindings never checks
     * anyway.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Only variable id 1 is accepted; any other id returns false, and a non-EmailFragment value
     * throws ClassCastException at the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            setCallback(variable as EmailFragment?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Sets bit 0x1, which executeBindings ignores; swapping the callback still works because both
     * handlers read mCallback at click time.
     */
    override fun setCallback(callback: EmailFragment?) {
        mCallback = callback
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Reads and clears the flags under the lock, so setters that run during binding mark a new
     * pass instead of being lost.
     */
    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        if ((dirtyFlags and 0x2L) != 0L) {
            forgetPasswordTxt.setOnClickListener(mCallback46)
            sendEmailBtn.setOnClickListener(mCallback45)
        }
    }

    /**
     * With a null callback both ids do nothing; there is no default branch for other ids.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View) {
        when (sourceId) {
            1 -> {
                val callback = mCallback
                if (callback != null) {
                    if (AppUtils.isValidEmail(callback.binding.emialTie.text.toString())) {
                        // The button is disabled only on a valid email; this code never enables it
                        // again.
                        callback.binding.sendEmailBtn.isEnabled = false
                        callback.hideKeyboard()
                        // The event carries the email, the password text and the app's package
                        // name.
                        callback.emailViewModel
                            .onEvent(
                                EmailEvent.SendSignInLinkEvent(
                                    callback.binding.emialTie.text.toString(),
                                    callback.binding.passwordTie.text.toString(),
                                    callback.requireActivity().applicationContext.packageName
                                )
                            )
                    } else {
                        // On an invalid email no event is sent and the button stays enabled.
                        callback.binding.emailTil.error = callback.getString(R.string.invalid_email)
                    }
                }
            }
            2 -> {
                val callback = mCallback
                if (callback != null) {
                    // Forgot-password checks only the email field; the password is not read.
                    if (AppUtils.isValidEmail(callback.binding.emialTie.text.toString())) {
                        callback.binding.forgetPasswordTxt.isEnabled = false
                        callback.hideKeyboard()
                        callback.emailViewModel
                            .onEvent(EmailEvent.ForgotPasswordEvent(callback.binding.emialTie.text.toString()))
                    } else {
                        callback.binding.emailTil.error = callback.getString(R.string.invalid_email)
                    }
                }
            }
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray?

        init {
            // Each entry maps a view id to its slot in os; slots 0 to 2 are the root and the two
            // views whose tags init clears.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.constraintLayout2, 3)
            sViewsWithIds.put(R.id.cancel_img, 4)
            sViewsWithIds.put(R.id.title_txt, 5)
            sViewsWithIds.put(R.id.password_til, 6)
            sViewsWithIds.put(R.id.password_tie, 7)
            sViewsWithIds.put(R.id.title_password, 8)
            sViewsWithIds.put(R.id.email_til, 9)
            sViewsWithIds.put(R.id.emial_tie, 10)
        }
    }
}
