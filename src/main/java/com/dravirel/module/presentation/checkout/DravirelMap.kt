package com.dravirel.module.presentation.checkout

import com.android.volley.Response
import com.dravirel.module.pojos.PaymentOption
import com.dravirel.module.pojos.PurchaseOrderResponseBean

/** Answer of placeOrderNew: hands it to the checkout with the payment option the order used. */
class DravirelMap(
    private val fragment: CheckoutFragment,
    private val paymentOption: PaymentOption
) : Response.Listener<PurchaseOrderResponseBean> {
    override fun onResponse(response: PurchaseOrderResponseBean?) {
        fragment.onPlaceOrderResponse(paymentOption, response)
    }
}
