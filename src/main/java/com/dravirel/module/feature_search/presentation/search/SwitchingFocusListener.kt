/*
 * Handles focus changes by kind. Kind 0 ignores them. Kind 1 treats target as a settings fragment,
 * making field 1 active when focus arrives and saving the name when focus leaves.
 */
package com.dravirel.module.feature_search.presentation.search

import android.view.View
import com.dravirel.module.presentation.setting.SettingsFragment

// kind selects which owner's focus handling runs; target is that owner
internal class SwitchingFocusListener(
    private val target: Any,
    private val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> return
            1 -> {
                // The cast throws if target isn't a SettingsFragment.
                val fragment = target as SettingsFragment
                if (hasFocus) {
                    fragment.viewModel.dataState.value.activeField = 1
                } else {
                    fragment.saveName()
                }
            }
        }
    }
}
