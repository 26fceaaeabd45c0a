package com.dravirel.module.presentation.checkout

import androidx.fragment.app.FragmentActivity
import com.dravirel.module.pojos.services.PromoResultBean
import com.dravirel.module.ui.model.ServicesModel

/** Checkout work that is not about views. */
class CheckoutPresenter {
    /** Keeps [promo] as the order's promo and then runs [onApplied] (which reprices the basket). */
    fun applyPromo(activity: FragmentActivity, promo: PromoResultBean, onApplied: () -> Unit) {
        if (activity.isFinishing) return
        ServicesModel.instance().promo = promo
        onApplied()
    }
}
