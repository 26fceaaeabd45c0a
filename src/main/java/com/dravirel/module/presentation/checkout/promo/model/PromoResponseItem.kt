/*
 * Holds one promo entry as Gson reads it from JSON, each property filled from the key named in its
 * SerializedName.
 */
package com.dravirel.module.presentation.checkout.promo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the class and its fields, which would break
 * Gson's name-based field mapping. Every property is nullable, so a key missing from the JSON
 * leaves that property null.
 */
@Keep
data class PromoResponseItem(
    @SerializedName("appliedOn") val appliedOn: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("details") val details: String?,
    @SerializedName("discountType") val discountType: String?,
    @SerializedName("discountValue") val discountValue: Double?,
    @SerializedName("errorCode") val errorCode: Int?,
    @SerializedName("expiryDateLabel") val expiryDateLabel: String?,
    @SerializedName("hideDecimals") val hideDecimals: Boolean?,
    @SerializedName("message") val message: String?,
    @SerializedName("minBasketAmount") val minBasketAmount: Double?,
    @SerializedName("promoCode") val promoCode: String?,
    @SerializedName("promoType") val promoType: String?,
    @SerializedName("uid") val uid: String?
)
