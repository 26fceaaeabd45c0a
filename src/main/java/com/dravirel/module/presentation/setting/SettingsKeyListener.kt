/*
 * Saves the name only on the key-down of Back, so one press saves once, and returns false so Back
 * keeps its normal effect.
 */
package com.dravirel.module.presentation.setting

import android.view.KeyEvent
import android.view.View

class SettingsKeyListener(
    private val fragment: SettingsFragment
) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.saveName()
        }
        return false
    }
}
