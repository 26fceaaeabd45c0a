/*
 * Implements FeedbackDataSource by sending each call to OrderFeedbackApi inside Dispatchers.IO and
 * returning the API result as it comes back.
 */
package com.dravirel.module.data.feedback

import com.dravirel.module.domain.feedback.FeedbackDataSource
import com.dravirel.module.pojos.FeedbackDto
import com.dravirel.module.pojos.RateOrderParam
import com.dravirel.module.pojos.ResponseBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderFeedbackRepoImpl(
    private val orderFeedbackApi: OrderFeedbackApi
) : FeedbackDataSource {
    /**
     * getFeedback uses the GET getOrderFeedback endpoint, so the two method names differ.
     */
    override suspend fun getFeedback(uid: String): FeedbackDto =
        withContext(Dispatchers.IO) {
            orderFeedbackApi.getOrderFeedback(uid)
        }

    /**
     * Posts the rating, and any request failure is thrown to the caller.
     */
    override suspend fun rateOrder(rateOrderParam: RateOrderParam): ResponseBean =
        withContext(Dispatchers.IO) {
            orderFeedbackApi.rateOrder(rateOrderParam)
        }
}
