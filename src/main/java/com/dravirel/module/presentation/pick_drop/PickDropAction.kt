/*
 * Actions the pick-and-drop screen can dispatch; its one action requests a dynamic delivery
 * charge.
 */
package com.dravirel.module.presentation.pick_drop

import com.dravirel.module.pojos.PickDropGetDynamicDeliveryChargeParam

sealed class PickDropAction {

    data class GetDynamicDeliveryCharge(val params: PickDropGetDynamicDeliveryChargeParam) :
        PickDropAction()
}
