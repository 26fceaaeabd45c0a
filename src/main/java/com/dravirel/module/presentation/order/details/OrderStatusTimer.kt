package com.dravirel.module.presentation.order.details

import android.os.CountDownTimer
import com.dravirel.module.pojos.services.PurchaseOrderObject

/**
 * Counts down the order's status time ([millis], from statusTimerSecs) and then reloads the order,
 * so the screen shows the status that follows. Nothing is reloaded once the screen is gone.
 */
class OrderStatusTimer(
    private val fragment: OrderDetailsFragment,
    private val order: PurchaseOrderObject,
    millis: Long
) : CountDownTimer(millis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        if (fragment.isFragmentDetached()) return
        fragment.loadOrder(order.uid)
    }
}
