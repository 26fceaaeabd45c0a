/*
 * Declares one suspend call that sends a promo code param and returns its validation result.
 */
package com.dravirel.module.domain.promo_code

import com.dravirel.module.pojos.services.PromoCodeParam
import com.dravirel.module.pojos.services.PromoResultBean

/**
 * Promo code validation.
 */
interface PromoCodeRepo {
    suspend fun validatePromoCode(param: PromoCodeParam): PromoResultBean
}
