/*
 * Collects order details dependencies, including a chat onboarding use case, into one immutable
 * holder built through its constructor.
 */
package app.interactors

import com.dravirel.module.domain.freshchat.FreshchatOnboardingUseCase
import com.dravirel.module.domain.order.details.CancelOrderUseCase
import com.dravirel.module.domain.order.details.GetOrderDetailsUseCase
import com.dravirel.module.domain.order.details.OrderDetailsUseCase
import com.dravirel.module.domain.order.details.WorkerLocationUseCase

/**
 * The reOrderUseCase field is typed OrderDetailsUseCase; equals, hashCode and copy come from the
 * data class and cover all five fields.
 */
data class OrderDetailsInteractor(
    val getOrderDetailsUseCase: GetOrderDetailsUseCase,
    val reOrderUseCase: OrderDetailsUseCase,
    val cancelOrderUseCase: CancelOrderUseCase,
    val workerLocationUseCase: WorkerLocationUseCase,
    val freshchatOnboardingUseCase: FreshchatOnboardingUseCase,
)
