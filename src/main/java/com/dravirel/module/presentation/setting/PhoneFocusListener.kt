/*
 * Tracks focus on the phone field: gaining focus marks it as the active field in the view model's
 * data state, and losing focus saves the trimmed number.
 */
package com.dravirel.module.presentation.setting

import android.view.View

class PhoneFocusListener(
    private val fragment: SettingsFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.viewModel.dataState.value.run {
                // 3: the phone field
                (this as SettingsDataState).activeField = 3
            }
        } else {
            fragment.savePhone(fragment.binding.phoneNumberField.text.toString().trim())
        }
    }
}
