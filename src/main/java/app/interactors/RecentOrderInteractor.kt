/*
 * Holds one dependency, the recent orders use case, as an immutable value.
 */
package app.interactors

import com.dravirel.module.domain.order.recent.GetRecentOrdersUseCase

data class RecentOrderInteractor(
    val getRecentOrdersUseCase: GetRecentOrdersUseCase
)
