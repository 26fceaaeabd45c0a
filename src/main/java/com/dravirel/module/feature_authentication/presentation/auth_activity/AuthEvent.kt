package com.dravirel.module.feature_authentication.presentation.auth_activity

import com.google.firebase.auth.FirebaseUser

sealed class AuthEvent {
    /**
     * Defaults to false but accepts null, which reaches CredibilitySuccess unchanged.
     */
    data class CallCheckCredibility(val isSignUp: Boolean? = false) : AuthEvent()
    data class CallBusiness(val userId: String) : AuthEvent()
    data class VerifyUser(val user: FirebaseUser) : AuthEvent()

    /** Sign in with the e-mail link that opened the app (saved by AuthActivity), for [email]. */
    data class VerifyUserEvent(val email: String) : AuthEvent()
}
