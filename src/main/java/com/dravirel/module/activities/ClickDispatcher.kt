/*
 * Routes a click to one of several screen actions picked by an integer code given at construction,
 * and casts the shared target to the type that code expects. Codes 0 to 7 each serve one screen:
 * payment methods, a list row, the recording dialog, the feedback sheet, home, recent orders,
 * product and profile. Every other code falls through to the settings branch, which switches the
 * backend environment. If the target and the code do not match, the click fails with a
 * ClassCastException, so whoever creates the listener must pair them correctly.
 */
package com.dravirel.module.activities

import android.content.Intent
import android.net.Uri
import android.view.View
import com.dravirel.module.components.AppViewHolder
import com.dravirel.module.components.OrderVoiceAndImageDialog
import com.dravirel.module.presentation.feedback.FeedbackSheet
import com.dravirel.module.presentation.home.HomeFragment
import com.dravirel.module.presentation.order.recent.RecentOrdersFragment
import com.dravirel.module.presentation.product.ProductFragment
import com.dravirel.module.presentation.profile.ProfileFragment
import com.dravirel.module.presentation.setting.SettingsFragment
import com.dravirel.module.ui.model.PaymentService
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.EnvironmentType
import com.dravirel.module.utils.PrefEnvironment

/**
 * Click listener shared by several screens; [action] selects which
 * handler runs on [target].
 */
class ClickDispatcher(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val fragment = target as MyPaymentMethodsFragment
                // Opens the credit card dialog. The lambda reloads the payment methods once the
                // dialog calls back, so the list shows the new card.
                PaymentService.creditCardDialog(fragment.requireActivity()) { fragment.reloadPaymentMethods() }
            }
            1 -> {
                val holder = target as AppViewHolder<*>
                val adapter = holder.adapter
                // The item is looked up at the holder's current binding position. If there is no
                // adapter or no item at that position, the click does nothing.
                val item = adapter?.getItem(holder.bindingAdapterPosition)
                if (item != null) {
                    val adapterPosition = holder.bindingAdapterPosition
                    holder.bindDetails(item)
                }
            }
            2 -> {
                (target as OrderVoiceAndImageDialog).stopRecording()
                target.resetRecordingViews()
            }
            3 -> {
                FeedbackSheet.selectPositiveRating(target as FeedbackSheet)
            }
            4 -> {
                val fragment = target as HomeFragment
                val items = fragment.pendingItems
                // With no pending items nothing opens; otherwise only the first pending item's
                // details are shown.
                if (items == null || items.isEmpty()) return
                val firstItem = fragment.pendingItems!!.first()
                ViewRouter.getInstance()
                    .openOrderDetails(fragment.mainActivity(), firstItem.getIdentifier())
            }
            5 -> {
                (target as RecentOrdersFragment).recentOrders()
            }
            6 -> {
                (target as ProductFragment).onButtonClicked()
            }
            7 -> {
                val fragment = target as ProfileFragment
                // Hands the FAQ address from the services model to whatever app handles a VIEW
                // intent, such as a browser.
                fragment.startActivity(
                    Intent("android.intent.action.VIEW", Uri.parse(fragment.servicesModel().getFaqUrl()))
                )
            }
            else -> {
                // Cycles the environment (PROD and STAGING step to the next
                // one, anything else goes back to PROD), stores it and
                // restarts the app.
                val fragment = target as SettingsFragment
                val servicesModel = fragment.servicesModel()
                val environment = fragment.servicesModel().getEnviroment()
                val prod = EnvironmentType.PROD.value
                // The new value goes into the model first, because the second write below reads it
                // back through getEnviroment().
                servicesModel.setEnviroment(
                    if (environment == prod ||
                        environment == EnvironmentType.STAGING.value) {
                        fragment.servicesModel().getEnviroment() + 1
                    } else {
                        prod
                    }
                )
                // Both writes use commit(), which saves synchronously, so the flag and the
                // environment are stored before the restart below.
                fragment.requireActivity()
                    .getSharedPreferences("dravirel_preferences_version", 0)
                    .edit()
                    .putBoolean(PrefEnvironment.IS_ENVIRONMENT_SET.value, true)
                    .commit()
                fragment.requireActivity()
                    .getSharedPreferences("dravirel_preferences_version", 0)
                    .edit()
                    .putInt(PrefEnvironment.ENVIRONMENT.value, fragment.servicesModel().getEnviroment())
                    .commit()
                AppUtils.restartApp(fragment.requireActivity())
            }
        }
    }
}
