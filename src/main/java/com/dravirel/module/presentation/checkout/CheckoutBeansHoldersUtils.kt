package com.dravirel.module.presentation.checkout

import com.dravirel.module.pojos.PaymentOption
import com.dravirel.module.pojos.services.CreditCardBean
import com.dravirel.module.ui.model.ServicesModel

/** What checkout hands to the payment methods screen. */
object CheckoutBeansHoldersUtils {
    /** Bundle key of the saved cards. */
    const val PAYMENT_OPTIONS_KEY = "paymentOptions"

    /** The active store's payment options, null without a store. */
    fun getPaymentOptions(): List<PaymentOption>? = ServicesModel.instance().activeService?.paymentOptions

    /** The user's saved cards. */
    fun getCreditCards(): ArrayList<CreditCardBean> = ArrayList(ServicesModel.instance().creditCards.orEmpty())
}
