/*
 * Like SplashCallbackAdapter, routes three callback interfaces to one untyped target and casts it
 * per callback. Speed-dial actions drive a ProfileFragment, a task failure makes a SplashFragment
 * continue, and a network response goes to a CheckoutFragment. Each method fails with an exception
 * if target is not of the type it casts to.
 */
package com.dravirel.module.feature_authentication.presentation.splash

import android.Manifest
import android.content.ContextWrapper
import com.android.volley.Response
import com.dravirel.module.pojos.checkout.PurchaseMultiOrderResponseBean
import com.dravirel.module.presentation.checkout.CheckoutFragment
import com.dravirel.module.presentation.profile.ProfileFragment
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.utils.App
import com.dravirel.module.utils.ShareIntentHelper
import com.talnelio.R
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.gms.tasks.OnFailureListener
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView
import dagger.hilt.android.internal.managers.ViewComponentManager

class SplashDispatcher(
    @JvmField val target: Any?
) : Any(),
    OnFailureListener,
    Response.Listener<Any?>,
    SpeedDialView.OnActionSelectedListener {
    /**
     * Every selection, including ids not listed, reaches binding.speedDial.close() and returns true.
     */
    override fun onActionSelected(actionItem: SpeedDialActionItem): Boolean = (target as ProfileFragment).run {
        when (actionItem.id) {
            // Only asks for the CALL_PHONE permission, tagged with request code 222; no call is
            // started in this branch.
            R.id.fab_support -> permissionHelper.requestPermission(222, Manifest.permission.CALL_PHONE)
            R.id.fab_feedback -> ViewRouter.getInstance().sendFeedback(requireActivity())
            R.id.fab_chat -> com.freshchat.consumer.sdk.Freshchat.showConversations(requireActivity())
            R.id.fab_whatsapp -> {
                // prepareIntent fills the shared ShareIntentHelper.shareIntent, which is launched
                // when a context exists and is then always cleared to null.
                ShareIntentHelper.prepareIntent(App.Whatsapp)
                (context as ViewComponentManager.FragmentContextWrapper?)?.startActivity(ShareIntentHelper.shareIntent)
                ShareIntentHelper.shareIntent = null
            }
            // With no support email configured, let is skipped and nothing is sent.
            R.id.fab_email -> settings().supportEmail?.let { supportEmail ->
                ShareIntentHelper.sendEmail(context as ContextWrapper?, arrayOf(supportEmail))
            }
        }
        binding.speedDial.close()
        true
    }

    /**
     * Any failure of the watched task lets the splash sequence continue.
     */
    override fun onFailure(e: Exception) = (target as SplashFragment).sendOperationAction()

    override fun onResponse(response: Any?) =
        (target as CheckoutFragment).onPurchaseResponse(response as PurchaseMultiOrderResponseBean)
}
