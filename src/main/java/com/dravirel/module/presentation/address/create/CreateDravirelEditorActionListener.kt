/*
 * Handles keyboard action keys for text fields on two screens, with the behaviour chosen by the
 * actionType given at construction. On the create-address screen, the null, search, next and done
 * actions hide the keyboard and consume the event. On the settings screen, the null, next and done
 * actions save the email, but the event is still reported as unhandled.
 */
package com.dravirel.module.presentation.address.create

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import com.dravirel.module.core.base.fragment.MainFragment
import com.dravirel.module.presentation.setting.SettingsFragment
import com.dravirel.module.utils.AppUtils

class CreateDravirelEditorActionListener(
    private val fragment: MainFragment,
    private val actionType: Int
) : OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // actionType 0 requires a CreateDravirelFragment. Any other value requires a
        // SettingsFragment. A mismatch throws ClassCastException at the cast.
        return when (actionType) {
            0 -> onActionCreateDravirel(fragment as CreateDravirelFragment, actionId)
            else -> onActionSettings(fragment as SettingsFragment, actionId)
        }
    }

    /**
     * Returning true marks the action as consumed, so the TextView skips its default handling,
     * such as moving focus on IME_ACTION_NEXT.
     */
    private fun onActionCreateDravirel(fragment: CreateDravirelFragment,actionId: Int):Boolean{
        if (actionId == EditorInfo.IME_NULL
            || actionId == EditorInfo.IME_ACTION_SEARCH
            || actionId == EditorInfo.IME_ACTION_NEXT
            || actionId == EditorInfo.IME_ACTION_DONE
        ) {
            AppUtils.hideKeyboard(fragment.requireActivity())
            return true
        }
        return false
    }

    private fun onActionSettings(fragment: SettingsFragment,actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_NULL
            || actionId == EditorInfo.IME_ACTION_NEXT
            || actionId == EditorInfo.IME_ACTION_DONE
        ) {
            fragment.saveEmail()
        }
        // This always returns false, so after saveEmail the TextView still runs its default action
        // for the key.
        return false
    }

}
