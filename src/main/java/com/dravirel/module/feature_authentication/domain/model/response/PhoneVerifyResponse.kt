/*
 * Carries a verified user's identity, ID token and push-token details; only userUid and pushToken
 * are non-null, and providerId defaults to null.
 */
package com.dravirel.module.feature_authentication.domain.model.response

import com.dravirel.module.pojos.ResponseBean
import com.google.gson.annotations.SerializedName

data class PhoneVerifyResponse(
    val email: String?,
    val userUid: String,
    val idToken: String?,
    val pushToken: String,
    val displayName: String?,
    val providerId: String? = null,
    val pushTokenProjectId: String?,
    @SerializedName("phone") val phone: String?
) : ResponseBean()
