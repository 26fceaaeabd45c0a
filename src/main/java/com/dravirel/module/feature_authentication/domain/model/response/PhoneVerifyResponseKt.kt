@file:JvmName("PhoneVerifyResponseKt")

package com.dravirel.module.feature_authentication.domain.model.response

import com.dravirel.module.utils.UserKeys
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import preferences.PreferenceUtils
import wa.e_2

/**
 * Builds the activation payload from this user, the push token saved in preferences and the
 * project id from e_2.d().
 */
fun FirebaseUser.toPhoneVerifyResponse(): PhoneVerifyResponse {
    val idToken = FirebaseAuth.getInstance(G1()).G(this, false).n().a
    val pushToken = PreferenceUtils.instance.getString(UserKeys.PUSH_TOKEN.getKey())
    val firebaseApp = e_2.d()
    firebaseApp.a()
    val pushTokenProjectId = firebaseApp.c_3.g
    val userUid = uid
    val email = this.email
    val phoneNumber = this.phoneNumber
    val displayName = this.displayName
    // A linked second provider takes precedence over the user's own provider
    val providerId = if (providerData.size > 1) {
        // With more than two entries, only the second is used.
        providerData[1].providerId
    } else {
        this.providerId
    }

    // Arguments are positional, so their order must match the constructor.
    return PhoneVerifyResponse(
        email,
        userUid,
        idToken,
        pushToken,
        displayName,
        providerId,
        pushTokenProjectId,
        phoneNumber
    )
}
