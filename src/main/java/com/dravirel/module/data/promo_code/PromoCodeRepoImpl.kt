/*
 * Implements PromoCodeRepo by passing each PromoCodeParam unchanged to PromoCodeApi inside
 * Dispatchers.IO, so the result or any thrown exception reaches the caller as is.
 */
package com.dravirel.module.data.promo_code

import com.dravirel.module.domain.promo_code.PromoCodeRepo
import com.dravirel.module.pojos.services.PromoCodeParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PromoCodeRepoImpl(
    private val api: PromoCodeApi
) : PromoCodeRepo {
    override suspend fun validatePromoCode(param: PromoCodeParam) =
        withContext(Dispatchers.IO) { api.validatePromoCode(param) }
}
