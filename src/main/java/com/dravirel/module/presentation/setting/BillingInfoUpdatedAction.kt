/*
 * Shows a snack with the billing-info-updated text on the settings fragment's activity each time
 * it is invoked.
 */
package com.dravirel.module.presentation.setting

import com.dravirel.module.ui.model.ViewRouter
import com.talnelio.R

internal class BillingInfoUpdatedAction(private val fragment: SettingsFragment) :
    () -> Unit {
    override fun invoke() {
        ViewRouter.instance.showSnack(
            fragment.requireActivity(),
            R.string.billing_info_updated
        )
    }
}
