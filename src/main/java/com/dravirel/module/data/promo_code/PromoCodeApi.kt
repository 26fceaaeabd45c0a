/*
 * Declares a Retrofit endpoint that posts a PromoCodeParam body to validatePromoCode, where the
 * suspend call returns the decoded PromoResultBean.
 */
package com.dravirel.module.data.promo_code

import com.dravirel.module.pojos.services.PromoCodeParam
import com.dravirel.module.pojos.services.PromoResultBean
import retrofit2.http.Body
import retrofit2.http.POST

interface PromoCodeApi {
    @POST("validatePromoCode")
    suspend fun validatePromoCode(
        @Body params: PromoCodeParam
    ): PromoResultBean
}
