package com.dravirel.module.presentation.checkout

import com.dravirel.module.ui.model.ViewRouter
import com.talnelio.R

class CheckoutFragmentShowBillingLambda
/**
                 * Fills in the billing fields and confirms the update with a snack bar
                 */
(private val fragment: CheckoutFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.billingInfoCompany.text = fragment.viewModel.billingName
        fragment.binding.billingInfoVat.text = fragment.viewModel.billingVat
        // The snack bar is anchored to the fragment's root view; requireView throws if that view
        // is gone.
        ViewRouter.instance.showSnack(fragment.requireView(), R.string.billing_info_updated)
    }
}
