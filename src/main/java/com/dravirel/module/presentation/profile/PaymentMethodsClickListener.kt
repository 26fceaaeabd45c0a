/*
 * Click handler whose behaviour is fixed by the action it is built with: 0 posts the fragment's
 * startCreditBrainTree to the UI thread, and any other value opens the payment methods screen.
 */
package com.dravirel.module.presentation.profile

import android.view.View
import com.talnelio.R

class PaymentMethodsClickListener(private val action: Int , private val fragment: ProfileFragment): View.OnClickListener {
    override fun onClick(Fragment: View?) {
        fragment.run {
            when (action) {
                0 -> {
                    requireActivity().runOnUiThread(::startCreditBrainTree)
                }
                else -> navController.navigate(R.id.action_to_myPaymentMethodsFragments)
            }
        }

    }
}
