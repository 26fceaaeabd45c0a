/*
 * Two feedback calls that can be requested: one keyed by a uid, and one rating an order with a
 * RateOrderParam.
 */
package com.dravirel.module.presentation.feedback

import com.dravirel.module.pojos.RateOrderParam

sealed class CallFeedbackState {
    data class CallOrderFeedback(val uid: String): CallFeedbackState()
    data class CallRateOrder(val rateOrderParam: RateOrderParam): CallFeedbackState()
}
