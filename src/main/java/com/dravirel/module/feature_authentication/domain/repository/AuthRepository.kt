/*
 * Declares the four suspend calls of the authentication flow: backend activation, updating user
 * details, and sending and then checking a one-time phone code.
 */
package com.dravirel.module.feature_authentication.domain.repository

import com.dravirel.module.feature_authentication.domain.model.request.ActivateAuthRequest
import com.dravirel.module.feature_authentication.domain.model.request.UserDetailRequest
import com.dravirel.module.feature_authentication.domain.model.request.WhatsAppPhoneGenerateRequest
import com.dravirel.module.feature_authentication.domain.model.request.WhatsAppPhoneVerifyRequest
import com.dravirel.module.feature_authentication.domain.model.response.PhoneVerifyResponse
import com.dravirel.module.pojos.ActivateUserResponseBean
import com.dravirel.module.pojos.ResponseBean

/**
 * Sign-in and account calls used by the authentication use cases.
 */
interface AuthRepository {
    /**
     * Returns the activated user bean, not the generic ResponseBean that the detail and
     * code-sending calls return.
     */
    suspend fun activateAuth(request: ActivateAuthRequest): ActivateUserResponseBean

    suspend fun updateUserDetail(request: UserDetailRequest): ResponseBean

    suspend fun generatePhoneCode(request: WhatsAppPhoneGenerateRequest): ResponseBean

    /**
     * Checks a code that generatePhoneCode sent to the same number.
     */
    suspend fun verifyPhoneCode(request: WhatsAppPhoneVerifyRequest): PhoneVerifyResponse
}
