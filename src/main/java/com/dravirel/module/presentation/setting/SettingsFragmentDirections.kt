package com.dravirel.module.presentation.setting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.core.os.bundleOf
import com.dravirel.module.pojos.response.OnBoarding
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
    
        /** The billing info form, for the request's operator. */
        fun actionSettingFragmentToFragmentBillingInfo(request: UpdateBillingInfoRequest): NavDirections =
            Action(R.id.billingInfoFragment, bundleOf("request" to request))

        /** The billing info form for the signed-in company account. */
        fun actionSettingFragmentToBillingInfoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.billingInfoFragment)

        /** The onboarding pages, opened on [screen]. */
        fun actionSettingFragmentToOnboardingFragment(onBoardings: List<OnBoarding>?, screen: Screen): NavDirections =
            Action(
                R.id.onboardingFragment,
                bundleOf("onBoardings" to onBoardings?.let { ArrayList(it) }, "screen" to screen)
            )
    }

    /** A navigation action with arguments. */
    private class Action(private val id: Int, private val args: android.os.Bundle) : NavDirections {
        override val actionId: Int get() = id
        override val arguments: android.os.Bundle get() = args
    }
}
