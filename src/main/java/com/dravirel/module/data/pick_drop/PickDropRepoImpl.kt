/*
 * Forwards delivery-charge parameters to the pick-drop API and returns the response bean without
 * mapping it.
 */
package com.dravirel.module.data.pick_drop

import com.dravirel.module.domain.pick_drop.PickDropRepo
import com.dravirel.module.pojos.DeliveryChargeResponseBean
import com.dravirel.module.pojos.PickDropGetDynamicDeliveryChargeParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PickDropRepoImpl(
    private val pickDropApi: PickDropApi,
) : PickDropRepo {
    override suspend fun getDynamicDeliveryCharge(
        params: PickDropGetDynamicDeliveryChargeParam,
    ): DeliveryChargeResponseBean {
        // Switches to the IO dispatcher; the caller suspends until the response arrives or an
        // exception propagates.
        return withContext(Dispatchers.IO) {
            pickDropApi.fetchDynamicDeliveryCharge(params)
        }
    }
}
