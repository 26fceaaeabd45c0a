package com.dravirel.module.presentation.checkout

import com.dravirel.module.pojos.services.ServicesBean

/** PayPal link of an order: opens it in the checkout's web view; no link, nothing opens. */
class PaypalLinkCallback(private val fragment: CheckoutFragment) : (ServicesBean?) -> Unit {
    override fun invoke(bean: ServicesBean?) {
        if (bean != null) CheckoutFragmentPlaceOrder7Lambda11(fragment).invoke(bean)
    }
}
