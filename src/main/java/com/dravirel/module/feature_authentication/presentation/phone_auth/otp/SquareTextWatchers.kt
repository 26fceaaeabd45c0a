package com.dravirel.module.feature_authentication.presentation.phone_auth.otp

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.dravirel.module.databinding.PhoneOtpFragmentBinding

/**
 * Watchers of the six one-digit OTP boxes: typing a digit in a box moves the focus to the next one.
 */
abstract class OtpSquareTextWatcher : TextWatcher {
    /** The box that takes the focus once this one holds a digit; null for the last box. */
    abstract fun next(): EditText?

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (!s.isNullOrEmpty()) next()?.requestFocus() ?: onLastFilled()
    }

    /** Called when the last box gets its digit. */
    open fun onLastFilled() {}
}

class Square1TextWatcher(private val binding: PhoneOtpFragmentBinding) : OtpSquareTextWatcher() {
    override fun next(): EditText? = binding.square2
}

class Square2TextWatcher(private val binding: PhoneOtpFragmentBinding) : OtpSquareTextWatcher() {
    override fun next(): EditText? = binding.square3
}

class Square3TextWatcher(private val binding: PhoneOtpFragmentBinding) : OtpSquareTextWatcher() {
    override fun next(): EditText? = binding.square4
}

class Square4TextWatcher(private val binding: PhoneOtpFragmentBinding) : OtpSquareTextWatcher() {
    override fun next(): EditText? = binding.square5
}

class Square5TextWatcher(private val binding: PhoneOtpFragmentBinding) : OtpSquareTextWatcher() {
    override fun next(): EditText? = binding.square6
}

/** Last box: once it holds a digit the keyboard is hidden so the verify button is in view. */
class Square6TextWatcher(
    private val binding: PhoneOtpFragmentBinding,
    private val fragment: PhoneOtpFragment
) : OtpSquareTextWatcher() {
    override fun next(): EditText? = null

    override fun onLastFilled() {
        val imm = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(binding.square6.windowToken, 0)
    }
}
