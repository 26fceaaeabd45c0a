/*
 * Requests that BannerViewModel.onEvent handles: banner details, promo validation, or a product
 * page.
 */
package com.dravirel.module.presentation.banner

sealed class BannerEvent {
    object InitializeProducts: BannerEvent()
    data class CallGetBannerDetails(val bannerId: String): BannerEvent()
    data class CallValidatePromoCode(val promoCode: String): BannerEvent()
}
