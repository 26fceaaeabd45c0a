/*
 * Saves the trimmed phone number when the keyboard sends Done, Next or IME_NULL, the value that
 * comes with an Enter key.
 */
package com.dravirel.module.presentation.setting

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class PhoneEditorActionListener(
    private val fragment: SettingsFragment
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE ||
            actionId == EditorInfo.IME_ACTION_NEXT ||
            actionId == EditorInfo.IME_NULL) {

            fragment.savePhone(fragment.binding.phoneNumberField.text.toString().trim())
        }
        // False leaves the action unconsumed, so the keyboard's own handling still runs.
        return false
    }
}
