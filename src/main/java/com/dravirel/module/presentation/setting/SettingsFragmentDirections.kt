package com.dravirel.module.presentation.setting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talnelio.R

/** Where the settings screen navigates to (the form of the navigation component's Directions classes). */
class SettingsFragmentDirections private constructor() {
    companion object {
        /** The account details (name, email, phone) sheet. */
        fun actionSettingFragmentToAccountEditFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.accountInfoFragment)

        /** The saved payment methods. */
        fun actionSettingFragmentToPaymentMethodsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.paymentMethodsFragment)
    }
}
