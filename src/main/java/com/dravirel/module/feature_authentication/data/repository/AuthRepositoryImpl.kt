/*
 * Implements AuthRepository by forwarding each call to one of two Retrofit services and running it
 * on the IO dispatcher. Activation and user details go to authApi, and code generation and
 * verification go to phoneOtpApi. Swapping the two constructor arguments would send every call to
 * the wrong host.
 */
package com.dravirel.module.feature_authentication.data.repository

import com.dravirel.module.feature_authentication.data.remote.AuthenticationAPI
import com.dravirel.module.feature_authentication.domain.model.request.ActivateAuthRequest
import com.dravirel.module.feature_authentication.domain.model.request.UserDetailRequest
import com.dravirel.module.feature_authentication.domain.model.request.WhatsAppPhoneGenerateRequest
import com.dravirel.module.feature_authentication.domain.model.request.WhatsAppPhoneVerifyRequest
import com.dravirel.module.feature_authentication.domain.repository.AuthRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [authApi] is on AUTH_BASE_URL (activation, user details); [phoneOtpApi] is on PHONE_OTP_BASE_URL
 * (one-time phone codes).
 */
class AuthRepositoryImpl(
    private val authApi: AuthenticationAPI,
    private val phoneOtpApi: AuthenticationAPI
) : AuthRepository {
    /**
     * Each method returns the service's reply unchanged, and exceptions from the service reach the
     * caller.
     */
    override suspend fun activateAuth(request: ActivateAuthRequest) =
        withContext(Dispatchers.IO) { authApi.activateAuth(request) }

    override suspend fun updateUserDetail(request: UserDetailRequest) =
        withContext(Dispatchers.IO) { authApi.updateUserDetails(request) }

    /**
     * Both phone code calls use phoneOtpApi.
     */
    override suspend fun generatePhoneCode(request: WhatsAppPhoneGenerateRequest) =
        withContext(Dispatchers.IO) { phoneOtpApi.generatePhoneCode(request) }

    override suspend fun verifyPhoneCode(request: WhatsAppPhoneVerifyRequest) =
        withContext(Dispatchers.IO) { phoneOtpApi.verifyPhoneCode(request) }
}
