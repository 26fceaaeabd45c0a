/*
 * Declares the courier pricing call: one suspend request that turns delivery-charge params into a
 * charge response.
 */
package com.dravirel.module.domain.pick_drop

import com.dravirel.module.pojos.DeliveryChargeResponseBean
import com.dravirel.module.pojos.PickDropGetDynamicDeliveryChargeParam

/**
 * Pick-and-drop (courier) pricing.
 */
interface PickDropRepo {
    suspend fun getDynamicDeliveryCharge(
        params: PickDropGetDynamicDeliveryChargeParam,
    ): DeliveryChargeResponseBean
}
