/*
 * Implements OrderHistoryDataSource by calling OrderHistoryApi on Dispatchers.IO and returning its
 * list as is, with no caching, filtering or sorting.
 */
package com.dravirel.module.data.order.history

import com.dravirel.module.domain.order.history.OrderHistoryDataSource
import com.dravirel.module.pojos.services.PurchaseOrderObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderHistoryRepoImpl(
    private val orderHistoryApi: OrderHistoryApi
) : OrderHistoryDataSource {

    override suspend fun getOrderHistory(): List<PurchaseOrderObject> = withContext(Dispatchers.IO) {
        orderHistoryApi.getOrderHistory()
    }
}
