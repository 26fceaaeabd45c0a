/*
 * Handles a promo check result: a usable bean is applied through the view router with a completion
 * callback. Otherwise an unredeemed promo code is cleared, and progress is hidden before calling
 * back on the main thread.
 */
package com.dravirel.module.api

import androidx.fragment.app.FragmentActivity
import com.dravirel.module.pojos.services.PromoResultBean
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.utils.AppUtils
import kotlin.jvm.functions.Function3
import threading.MainThread

internal class CheckPermanentPromo1(
    private val context: FragmentActivity,
    private val api: Api,
    private val onResult: () -> Unit,
) : Function3<Boolean, PromoResultBean?, Throwable?, Unit> {
    private fun showResult(
        bean: PromoResultBean?,
        e: Throwable?,
    ) {
        // The comparison is case-sensitive, so a message of "INVALID" does not match and the promo
        // is still applied.
        if (bean != null && !bean.message.equals("invalid", false)) {
            ViewRouter.getInstance()
                .applyPromo(context, bean, CheckPermanentPromo11(onResult))
        } else {
            // A code that is already redeemed is kept; only an unredeemed one is cleared.
            if (!api.getModel().hasPromoCodeRedeemed) {
                api.getModel().clearPromoCode()
            }
            MainThread.post {
                AppUtils.hideProgress()
                onResult()
            }
        }
    }

    override fun invoke(
        success: Boolean,
        bean: PromoResultBean?,
        error: Throwable?,
    ) {
        showResult(bean, error)
    }
}
