/*
 * Pairs the order feedback and order rating use cases in one immutable holder.
 */
package app.interactors

import com.dravirel.module.domain.feedback.OrderFeedbackUseCase
import com.dravirel.module.domain.feedback.RateOrderUseCase

data class OrderFeedbackInteractor(
    val orderFeedbackUseCase: OrderFeedbackUseCase,
    val rateOrderUseCase: RateOrderUseCase
)
