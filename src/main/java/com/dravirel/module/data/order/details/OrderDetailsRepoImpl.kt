/*
 * Implements OrderDetailsDataSource by delegating to OrderDetailsApi, running each Retrofit call
 * on Dispatchers.IO and returning the decoded response or letting its exception propagate.
 */
package com.dravirel.module.data.order.details

import com.dravirel.module.domain.model.request.CancelOrderParam
import com.dravirel.module.domain.order.details.OrderDetailsDataSource
import com.dravirel.module.pojos.LocalLocale
import com.dravirel.module.pojos.services.PurchaseOrderObject
import com.dravirel.module.pojos.services.WorkerLocationBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderDetailsRepoImpl constructor(
    private val orderDetailsApi: OrderDetailsApi,
    private val reOrderApi: ReOrderApi
) : OrderDetailsDataSource {

    override suspend fun cancelOrder(
        orderUid: String,
        param: CancelOrderParam
    ): PurchaseOrderObject = withContext(Dispatchers.IO){orderDetailsApi.cancelOrder(orderUid, param)}

    override suspend fun getWorkerLocation(
        orderUid: String,
        workerUid: String
    ): WorkerLocationBean = withContext(Dispatchers.IO){orderDetailsApi.getWorkerLocation(orderUid, workerUid)}

    /**
     * Callers supply only the order uid; the request body is a newly built LocalLocale, so its
     * contents are set here rather than by the caller.
     */
    override suspend fun getOrderDetails(orderUid: String): PurchaseOrderObject = withContext(Dispatchers.IO){orderDetailsApi.getOrderDetails(orderUid = orderUid, LocalLocale())}
}
