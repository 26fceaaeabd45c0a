package com.dravirel.module.presentation.wallet

import com.dravirel.module.core.domain.Resource
import com.dravirel.module.domain.promo_code.ValidatePromoCodeUseCase
import com.dravirel.module.pojos.services.PromoResultBean
import kotlinx.coroutines.flow.Flow

/**
 * What the wallet screen asks of the backend: redeeming a promo code.
 */
class WalletRepository(private val validatePromoCodeUseCase: ValidatePromoCodeUseCase) {
    fun validatePromoCode(promoCode: String): Flow<Resource<PromoResultBean>> =
        validatePromoCodeUseCase(promoCode)
}
