/*
 * Marks the email field as the active field in the view model's data state when it gains focus,
 * and saves the email when it loses focus.
 */
package com.dravirel.module.presentation.setting

import android.view.View

class SettingsFocusListener(
    private val fragment: SettingsFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.viewModel.dataState.value.run {
                // 2: the email field
                (this as SettingsDataState).activeField = 2
            }
        } else {
            fragment.saveEmail()
        }
    }
}
