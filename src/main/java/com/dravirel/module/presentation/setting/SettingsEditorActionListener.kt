/*
 * Saves the name when the keyboard sends Done, Next or IME_NULL and ignores every other action.
 */
package com.dravirel.module.presentation.setting

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class SettingsEditorActionListener(
    private val fragment: SettingsFragment
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE ||
            actionId == EditorInfo.IME_ACTION_NEXT ||
            actionId == EditorInfo.IME_NULL) {

            fragment.saveName()
        }
        // False leaves the action unconsumed, so the keyboard still moves on or closes as usual.
        return false
    }
}
