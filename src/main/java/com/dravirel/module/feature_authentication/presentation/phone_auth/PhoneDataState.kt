/*
 * Holds the data a phone sign-in keeps between steps as one immutable value; being a data class,
 * it is changed through copy, and every field has a default, so an empty state needs no arguments.
 */
package com.dravirel.module.feature_authentication.presentation.phone_auth

import com.dravirel.module.feature_authentication.domain.model.request.UserDetailRequest
import com.dravirel.module.feature_authentication.domain.model.response.PhoneVerifyResponse
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken

/**
 * Defaults: empty strings for phoneNumber and storedVerificationId, zero sendCount, false
 * isApiCall, and null for currentUser, userDetailRequest and resendToken.
 */
data class PhoneDataState(
    val currentUser: PhoneVerifyResponse? = null,
    val sendCount: Int = 0,
    val phoneNumber: String = "",
    val isApiCall: Boolean = false,
    val storedVerificationId: String = "",
    val userDetailRequest: UserDetailRequest? = null,
    val resendToken: ForceResendingToken? = null
)
