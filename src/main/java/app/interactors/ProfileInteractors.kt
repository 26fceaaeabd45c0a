/*
 * Pairs the profile lookup with the promo code validator that BannerInteractor also holds.
 */
package app.interactors

import com.dravirel.module.domain.profile.GetProfileUseCase
import com.dravirel.module.domain.promo_code.ValidatePromoCodeUseCase

data class ProfileInteractors(
    val getProfileUseCase: GetProfileUseCase,
    val validatePromoCodeUseCase: ValidatePromoCodeUseCase
)
