/*
 * Events for the profile screen: check a given promo code, or reset it.
 */
package com.dravirel.module.presentation.profile

sealed class ProfileEvent {
    data class ValidatePromoCode(val promoCode: String) : ProfileEvent()
    object ResetPromoCode: ProfileEvent()
}
