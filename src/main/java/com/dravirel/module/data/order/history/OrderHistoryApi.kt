/*
 * Retrofit endpoint that POSTs with no body and decodes a list of orders.
 */
package com.dravirel.module.data.order.history

import com.dravirel.module.pojos.services.PurchaseOrderObject
import retrofit2.http.POST

interface OrderHistoryApi {
    @POST("getOrderHistory")
    suspend fun getOrderHistory(): List<PurchaseOrderObject>
}
