/*
 * Defines the six phone-authentication inputs as one sealed hierarchy: two argument-free
 * singletons and four data classes that carry the values each action needs, so an exhaustive when
 * over it has six cases.
 */
package com.dravirel.module.feature_authentication.presentation.phone_auth

import com.dravirel.module.feature_authentication.domain.model.request.UserDetailRequest

sealed class PhoneAuthEvent {
    object Resend: PhoneAuthEvent()
    object Back: PhoneAuthEvent()
    data class SendCode(val phoneNumber: String): PhoneAuthEvent()
    data class VerifyCode(val code: String, val isProvision: Boolean): PhoneAuthEvent()
    /**
     * The request is nullable, so a handler of UpdateUserData must cope with it carrying no
     * details.
     */
    data class UpdateUserData(val userDetailRequest: UserDetailRequest?): PhoneAuthEvent()
    data class VerifyPhoneNumber(val name: String, val email: String,
                                 val phoneNumber: String, val doubleOptIn: Boolean): PhoneAuthEvent()
}
