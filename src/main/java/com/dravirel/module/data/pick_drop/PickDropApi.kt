/*
 * Retrofit endpoint that posts delivery-charge parameters and returns the computed charge.
 */
package com.dravirel.module.data.pick_drop

import com.dravirel.module.pojos.DeliveryChargeResponseBean
import com.dravirel.module.pojos.PickDropGetDynamicDeliveryChargeParam
import retrofit2.http.Body
import retrofit2.http.POST

interface PickDropApi {
    /**
     * The whole parameter object becomes the request body through the Retrofit converter.
     */
    @POST("getDynamicDeliveryCharge")
    suspend fun fetchDynamicDeliveryCharge(
        @Body pickDropGetDynamicDeliveryChargeParam: PickDropGetDynamicDeliveryChargeParam
    ): DeliveryChargeResponseBean
}
