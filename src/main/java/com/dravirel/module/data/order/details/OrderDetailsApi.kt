/*
 * Retrofit declarations for one order: cancelling it, fetching its details and getting the
 * assigned worker's location; each is a POST with the order uid in the path.
 */
package com.dravirel.module.data.order.details

import com.dravirel.module.domain.model.request.CancelOrderParam
import com.dravirel.module.pojos.LocalLocale
import com.dravirel.module.pojos.services.PurchaseOrderObject
import com.dravirel.module.pojos.services.WorkerLocationBean
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface OrderDetailsApi {
    @POST("cancelOrder/{orderUid}")
    suspend fun cancelOrder(
        @Path("orderUid") orderUid: String,
        @Body cancelOrderParam: CancelOrderParam
    ): PurchaseOrderObject

    /**
     * Both uids go in as path segments, and this POST sends no request body.
     */
    @POST("workerLocation/{orderUid}/{workerUid}")
    suspend fun getWorkerLocation(@Path("orderUid") orderUid: String,@Path("workerUid") workerUid: String): WorkerLocationBean

    @POST("getOrderDetails/{orderUid}")
    suspend fun getOrderDetails(@Path("orderUid") orderUid: String,@Body request: LocalLocale): PurchaseOrderObject
}
