/*
 * Binds the phone entry screen to a PhoneAuthFragment and validates the typed number when the
 * verify button is tapped. mapBindings fills a seven-slot array whose entries become the typed
 * views of the superclass. init creates a single CallbackClickListener, and invalidateAll
 * schedules the pass in which executeBindings attaches it to the verify button. On a tap,
 * _internalCallbackOnClick checks the country and the number with the fragment's PhoneNumberUtil.
 * If both are valid, it stores the E.164 form on the fragment's authActivity and navigates to the
 * OTP screen.
 */
package com.dravirel.module.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.dravirel.module.feature_authentication.presentation.phone_auth.phone.PhoneAuthFragment
import com.talnelio.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.hbb20.CountryCodePicker
import callback.CallbackClickListener
import com.dravirel.module.utils.AppUtils

/**
 * binding class that implements all the binding expressions define in the xml layout
 */
class PhoneAuthFragmentBindingImpl private constructor(
    root: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : PhoneAuthFragmentBinding(root, view, 0, bindings[4] as CountryCodePicker?,
        bindings[2] as TextView?, bindings[3] as TextView?, bindings[6] as TextInputEditText?,
        bindings[5] as TextInputLayout?, bindings[0] as ConstraintLayout?,
        bindings[1] as MaterialButton?), CallbackClickListener.ClickCallback  {

      // view binding class parameters
    private var mDirtyFlags: Long = -1
    private val mCallback27: View.OnClickListener

    //initialize view binding class
    constructor(root: DataBindingComponent?, view: View) : this(root, view, mapBindings(root, view, 7, sIncludes, sViewsWithIds))

    /**
     * Clears the layout tags on the root and the verify button after mapBindings has read them. It
     * then creates the listener before invalidateAll, so the listener exists when the requested
     * pass attaches it.
     */
    init {
        this.rootLayout.setTag(null)
        this.verifyPhoneBtn.setTag(null)
        setRootTag(view)
        mCallback27 = CallbackClickListener(this, 1) // click for verify phone number
        invalidateAll()
    }

    /**
     * True until the first executeBindings, because mDirtyFlags starts at -1 with every bit set.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x2 is the only bit executeBindings checks, so setting it is what gets the click
     * listener attached.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Accepts only variable id 1. Any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (1 == variableId) {
            callback = variable as PhoneAuthFragment?
        } else return false

        return true
    }

    /**
     * Sets bit 0x1, which executeBindings ignores. The handler reads the fragment when tapped, so
     * the listener does not need to be bound again.
     */
    override fun setCallback(callback: PhoneAuthFragment?) {
        this.mCallback = callback
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        if (dirtyFlags and 0x2L != 0L) {
            // binding events to views
            this.verifyPhoneBtn.setOnClickListener(mCallback27)
        }
    }

    /**
     * Only one listener uses this handler, so sourceId is not checked. The button is disabled at
     * the start so repeat taps do nothing while the number is checked. Every failure path
     * re-enables it before returning. On success it stays disabled as the screen navigates away.
     */
    override fun _internalCallbackOnClick(sourceId: Int, view: View) {
        // validate the phone number and move to next screen
        val callback = callback
        if (callback != null) {
            val phoneNumberUtil : PhoneNumberUtil = callback.phoneNumberUtil
            callback.binding.verifyPhoneBtn.isEnabled = false
            val countryCode = callback.binding.ccp.selectedCountryNameCode
            // An empty region code from the picker cannot be used for parsing, so the picker
            // shakes and the message is shown.
            if (countryCode.isEmpty()) {
                callback.binding.ccp.startAnimation(callback.shakeAnimation)
                AppUtils.showMessage(callback.getString(R.string.invalid_phone))
                callback.binding.verifyPhoneBtn.isEnabled = true
                return
            }
            // Input made only of whitespace counts as empty after the trim.
            if (callback.binding.phoneTie?.text.toString().trim().isBlank()) {
                callback.binding.phoneTie.startAnimation(callback.shakeAnimation)
                AppUtils.showMessage(callback.getString(R.string.invalid_phone))
                callback.binding.verifyPhoneBtn.isEnabled = true
                return
            }
            try {
                // The region code lets a national number be read without a leading +. For example,
                // 2015550123 with region US is read as country code 1 and national number
                // 2015550123.
                val countryPhoneNumberCode: Phonenumber.PhoneNumber = phoneNumberUtil.parse(callback.binding.phoneTie?.text.toString().trim(),
                    countryCode)
                if (!phoneNumberUtil.isValidNumber(countryPhoneNumberCode)) {
                    callback.binding.phoneTie.startAnimation(callback.shakeAnimation)
                    AppUtils.showMessage(callback.getString(R.string.invalid_phone))
                    callback.binding.verifyPhoneBtn.isEnabled = true
                    return
                }
                // E.164 is a + followed by the country code and digits only, so the example above
                // is stored as +12015550123.
                val formattedPhoneNumber: String = callback.phoneNumberUtil
                    .format(countryPhoneNumberCode, PhoneNumberUtil.PhoneNumberFormat.E164)
                callback.authActivity.phoneNumberUpdate = formattedPhoneNumber
                callback.controller.navigate(R.id.action_phoneAuthFragment_to_phoneOtpFragment)
            } catch (e: NumberParseException) {
                AppUtils.showMessage(callback.getString(R.string.invalid_phone))
                callback.binding.verifyPhoneBtn.isEnabled = true
            }
        }
    }

    companion object {
        //initialize view binding class
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Slots 2 to 6 hold the labels, the picker and the text field, which have ids but no
         * expressions. Slots 0 and 1 are the tagged root and the verify button, seven slots in
         * all, as passed to mapBindings.
         */
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.label, 2)
            put(R.id.label_phone, 3)
            put(R.id.ccp, 4)
            put(R.id.phone_til, 5)
            put(R.id.phone_tie, 6)
        }
    }

}
