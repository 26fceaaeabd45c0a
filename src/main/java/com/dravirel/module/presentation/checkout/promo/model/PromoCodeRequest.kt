/*
 * Holds a nullable store id that Gson writes as the JSON field storeId.
 */
package com.dravirel.module.presentation.checkout.promo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PromoCodeRequest(
    @SerializedName("storeId") val storeId: String?
)
