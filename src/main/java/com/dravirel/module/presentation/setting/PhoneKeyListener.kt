/*
 * Saves the trimmed phone number when Back is pressed, acting only on key-down so one press saves
 * once. Returning false lets Back keep its usual effect.
 */
package com.dravirel.module.presentation.setting

import android.view.KeyEvent
import android.view.View

class PhoneKeyListener(
    private val fragment: SettingsFragment
) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.savePhone(fragment.binding.phoneNumberField.text.toString().trim())
        }
        return false
    }
}
