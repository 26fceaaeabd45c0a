/*
 * Groups three banner dependencies into one immutable holder; the promo code validator type is
 * also held by ProfileInteractors.
 */
package app.interactors

import com.dravirel.module.domain.banner.BannerProductsUseCase
import com.dravirel.module.domain.banner.GetBannerDetailsUseCase
import com.dravirel.module.domain.promo_code.ValidatePromoCodeUseCase

data class BannerInteractor(
    val getBannerDetailsUseCase: GetBannerDetailsUseCase,
    val validatePromoCodeUseCase: ValidatePromoCodeUseCase,
    val bannerProductsUseCase: BannerProductsUseCase
)
