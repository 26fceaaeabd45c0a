package com.dravirel.module

import com.android.volley.Response
import com.dravirel.module.pojos.PurchaseOrderResponseBean
import com.dravirel.module.presentation.checkout.CheckoutFragment
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils

/**
 * Answer of an order's pending-process request. Mode 1 (POS QR payment): the order is kept as the
 * active order and checkout ends on its details, where the payment is followed.
 */
class OrderResponseHandler(private val fragment: CheckoutFragment, private val mode: Int) :
    Response.Listener<PurchaseOrderResponseBean> {
    override fun onResponse(response: PurchaseOrderResponseBean?) {
        AppUtils.hideProgress()
        if (!fragment.isAdded) return
        if (mode == 1 && response?.data != null) {
            ServicesModel.instance().activeOrder = response.data
        }
        fragment.finishCheckout()
    }
}
