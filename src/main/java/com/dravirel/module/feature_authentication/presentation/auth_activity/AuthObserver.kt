/*
 * Reacts to observed values in one of two ways, chosen by `kind`: kind 0 shows or hides an
 * activity's no-internet banner from NetworkStatus values, and any other kind refreshes a
 * fragment's wallet amount text.
 */
package com.dravirel.module.feature_authentication.presentation.auth_activity

import android.view.View
import androidx.lifecycle.Observer
import com.dravirel.module.core.utils.network.NetworkStatus
import com.dravirel.module.presentation.home.HomeFragment
import com.dravirel.module.utils.AppUtils
import com.talnelio.R

/**
 * Callers must pair kind 0 with an AuthActivity observing NetworkStatus values, and any other kind
 * with a HomeFragment; a mismatch fails the cast with ClassCastException.
 */
class AuthObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as AuthActivity
                val res = value as NetworkStatus
                if (res is NetworkStatus.Available) {
                    activity.binding.internetLayout.visibility = View.GONE
                } else if (res is NetworkStatus.Unavailable) {
                    activity.binding.internetLayout.text =
                        activity.getString(R.string.fui_no_internet)
                    activity.binding.internetLayout.visibility = View.VISIBLE
                }
            }
            else -> {
                // The observed value is ignored here; each change rebuilds the text from the
                // fragment's services model: amount, currency symbol and decimal setting.
                val fragment = target as HomeFragment
                fragment.binding.hToolbar.walletValue.text =
                    AppUtils.formatCurrency(
                        ctx = fragment.context,
                        value = fragment.servicesModel().amountInWallet,
                        tenantCurrencySymbol = fragment.servicesModel().tenantCurrency,
                        isTenantCurrencyHideDecimals = fragment.servicesModel().tenantCurrencyHideDecimals
                    )
            }
        }
    }
}
