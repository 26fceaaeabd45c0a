/*
 * Routes one click to a screen-specific handler chosen by type, casting listener to the screen
 * that type expects. Types 0 and 7 are hidden environment switchers: each counts clicks and, from
 * the eleventh on, shows a snackbar offering another environment. The other types forward to a
 * single method on their fragment. The listener keeps no state of its own, so the counts live on
 * the activity or the view model.
 */
package com.dravirel.module

import android.view.View
import com.dravirel.module.activities.ClickDispatcher
import com.dravirel.module.activities.MyPaymentMethodsFragment
import com.dravirel.module.presentation.checkout.CheckoutFragment
import com.dravirel.module.presentation.final_grid_fragment.FinalGridFragment
import com.dravirel.module.presentation.final_grid_fragment.PageObjectFragment
import com.dravirel.module.presentation.home.HomeFragment
import com.dravirel.module.presentation.order.details.OrderDetailsFragment
import com.dravirel.module.presentation.product.ProductFragment
import com.dravirel.module.presentation.setting.SettingsFragment
import com.dravirel.module.utils.EnvironmentType
import com.talnelio.R
import com.google.android.material.snackbar.Snackbar

/**
 * type picks the handler, and the runtime class that listener must have. A mismatch throws
 * ClassCastException, and unknown types do nothing.
 */
class ActionClickListener(
    private val listener: View.OnCreateContextMenuListener,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> (listener as MainActivity)
                .apply {
                    // The counter lives on the activity and is never reset here, so clicks 1 to 10
                    // do nothing, and the eleventh click and every later one show the snackbar
                    // again.
                    retryCount += 1
                    if (retryCount > 10) {
                        val snackbarMsg =
                            when (servicesModel.enviroment) {
                                EnvironmentType.STAGING.value -> "Switch to Development Environment?"
                                EnvironmentType.DEV.value -> "Switch to Production Environment?"
                                else -> "Switch to Staging Environment?"
                            }
                        val activity = this
                        Snackbar.make(
                            findViewById<View>(R.id.root),
                            snackbarMsg,
                            Snackbar.LENGTH_LONG,
                        ).apply {
                            setTextColor(androidx.core.content.ContextCompat.getColor(activity.context, R.color.white))
                            setActionTextColor(androidx.core.content.ContextCompat.getColor(activity.context, R.color.primaryColor))
                            // The action hands off to ViewClickListener with type 0 on the same
                            // activity.
                            setAction("SWITCH", ViewClickListener(activity, 0))
                        }.show()
                    }
                }

            1 -> (listener as MyPaymentMethodsFragment)
                .navigateBack()

            2 -> CheckoutFragment.handleClick(listener as CheckoutFragment)
            3 -> FinalGridFragment.displaySubCategoriesPopup2(listener as PageObjectFragment)
            // The fragment passes itself to its own showStoreDialog.
            4 -> (listener as HomeFragment).run { showStoreDialog(this) }
            5 -> (listener as OrderDetailsFragment)
                .confirmRepeatOrder()
            6 -> (listener as ProductFragment)
                .handleClick()
            7 -> (listener as SettingsFragment)
                .apply {
                    // The field is incremented in place on the current state object, with the same
                    // eleventh-click threshold as type 0.
                    ++viewModel.dataState.value.versionClickCount
                    if (viewModel.dataState.value.versionClickCount > 10) {
                        val snackbarMsg =
                            when (model().enviroment) {
                                EnvironmentType.STAGING.value -> "Switch to Development Environment?"
                                EnvironmentType.DEV.value -> "Switch to Production Environment?"
                                else -> "Switch to Staging Environment?"
                            }
                        val fragment = this
                        Snackbar.make(
                            binding.root,
                            snackbarMsg,
                            Snackbar.LENGTH_LONG,
                        ).apply {
                            setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireActivity(), R.color.white))
                            setActionTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireActivity(), R.color.primaryColor))
                            // Unlike type 0, the action goes to ClickDispatcher with type 8. The
                            // colors resolve through requireActivity, which throws if the fragment
                            // is not attached.
                            setAction("SWITCH", ClickDispatcher(fragment, 8))
                        }.show()
                    }
                }
        }
    }
}
