/*
 * Callback that navigates from checkout to the address screen with isBillingAddress set to true in
 * the arguments bundle; the null third argument applies no NavOptions.
 */
package com.dravirel.module.presentation.checkout

import androidx.core.os.bundleOf
import com.dravirel.module.libs.alertdialog.AlertDialogBuilder
import com.talnelio.R

internal class BillingAddressRequiredCallback(
    private val fragment: CheckoutFragment
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        (p1 as AlertDialogBuilder)
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(
            R.id.action_checkoutFragment_to_myAddressFragment,
            bundleOf(Pair("isBillingAddress", true)),
            null
        )
    }
}
