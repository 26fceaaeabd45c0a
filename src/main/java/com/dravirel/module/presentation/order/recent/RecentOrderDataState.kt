/*
 * Holds the recent orders list, which is null until one is assigned.
 */
package com.dravirel.module.presentation.order.recent

import com.dravirel.module.pojos.RecentOrdersDto

data class RecentOrderDataState(
    var recentOrdersDto: List<RecentOrdersDto>? = null
)
