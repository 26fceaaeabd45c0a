/*
 * Events the view sends to LoginViewModel.processEvent, carrying the Firebase user to verify.
 */
package com.dravirel.module.feature_authentication.presentation.login

import com.google.firebase.auth.FirebaseUser

sealed class LoginEvent {

    data class VerifyUser(
        val user: FirebaseUser,
    ): LoginEvent()
}
