/*
 * Commands the order details screen passes to its view model: load an order (noting whether a
 * timer triggered it), cancel with a reason, fetch a worker's location, start chat onboarding, or
 * reorder.
 */
package com.dravirel.module.presentation.order.details

import com.dravirel.module.pojos.FreshchatParam

sealed class OrderDetailsAction {
    data class CallGetOrderDetails(val orderUid: String,val fromTimer: Boolean) : OrderDetailsAction()
    data class CallCancelOrder(val orderUid: String,val cancelationReason:String) : OrderDetailsAction()
    data class CallWorkerLocation(val orderUid: String,val workerUid: String) : OrderDetailsAction()
    data class CallFreshChatOnboarding(val freshChatParam: FreshchatParam) : OrderDetailsAction()
    data class ReOrder(val orderId: String? = null, val isClearCart: Boolean = false): OrderDetailsAction()
}
