package app.interactors

import com.dravirel.module.domain.order.history.GetOrderHistoryUseCase

/**
 * Wraps the single order history use case so it injects as one dependency.
 */
data class OrderHistoryInteractor(
    val getOrderHistoryUseCase: GetOrderHistoryUseCase
) {
    /** The same use case, under the name the order history screen uses. */
    val fetchOrderHistory: GetOrderHistoryUseCase get() = getOrderHistoryUseCase
}
