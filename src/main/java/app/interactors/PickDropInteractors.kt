/*
 * Holds one dependency, the dynamic delivery charge use case, as an immutable value.
 */
package app.interactors

import com.dravirel.module.domain.pick_drop.GetDynamicDeliveryChargeUseCase

data class PickDropInteractors(
    val getDynamicDeliveryChargeUseCase: GetDynamicDeliveryChargeUseCase
)
