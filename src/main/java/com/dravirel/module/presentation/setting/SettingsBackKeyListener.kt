/*
 * Saves the email through the fragment on the key-down of Back, then returns false so the key
 * keeps its normal effect.
 */
package com.dravirel.module.presentation.setting

import android.view.KeyEvent
import android.view.View

class SettingsBackKeyListener(
    private val fragment: SettingsFragment
) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.saveEmail()
        }
        return false
    }
}
