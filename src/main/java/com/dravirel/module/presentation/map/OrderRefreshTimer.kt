/*
 * Counts down 216,000,000 ms, which is 60 hours. On each tick, if the order has a worker, it asks
 * the fragment's order-details view model for that worker's location using both ids. Finishing
 * does nothing.
 */
package com.dravirel.module.presentation.map

import android.os.CountDownTimer
import com.dravirel.module.pojos.services.PurchaseOrderObject
import com.dravirel.module.presentation.order.details.OrderDetailsAction

class OrderRefreshTimer(private val order: PurchaseOrderObject, private val fragment: MapFragment, countDownInterval: Long) :
     CountDownTimer(216000000, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        if(order.workerUid != null) {
            fragment.orderDetailsViewModel.onEvent(OrderDetailsAction.CallWorkerLocation(order.uid!!, order.workerUid!!))
        }
    }

    override fun onFinish() {}

}
