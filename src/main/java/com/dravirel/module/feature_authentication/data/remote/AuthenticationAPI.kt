package com.dravirel.module.feature_authentication.data.remote

import com.dravirel.module.feature_authentication.domain.model.request.ActivateAuthRequest
import com.dravirel.module.feature_authentication.domain.model.request.UserDetailRequest
import com.dravirel.module.feature_authentication.domain.model.request.WhatsAppPhoneGenerateRequest
import com.dravirel.module.feature_authentication.domain.model.request.WhatsAppPhoneVerifyRequest
import com.dravirel.module.feature_authentication.domain.model.response.PhoneVerifyResponse
import com.dravirel.module.pojos.ActivateUserResponseBean
import com.dravirel.module.pojos.ResponseBean
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Authentication endpoints. AppComponentImpl builds it twice: on AUTH_BASE_URL (activation and
 * user details) and on PHONE_OTP_BASE_URL (phone code generation and verification).
 */
interface AuthenticationAPI {
    /** Activates the signed-in user on the backend; the reply carries the user and its JWT. */
    @POST("activateAuth")
    suspend fun activateAuth(@Body request: ActivateAuthRequest): ActivateUserResponseBean

    @POST("updateUserDetails")
    suspend fun updateUserDetails(@Body request: UserDetailRequest): ResponseBean

    /** Sends a one-time code to the phone number; message "Valid…" on success. */
    @POST("generatePhoneCode")
    suspend fun generatePhoneCode(@Body request: WhatsAppPhoneGenerateRequest): ResponseBean

    /** Checks the one-time code; the reply describes the verified user. */
    @POST("verifyPhoneCode")
    suspend fun verifyPhoneCode(@Body request: WhatsAppPhoneVerifyRequest): PhoneVerifyResponse
}
