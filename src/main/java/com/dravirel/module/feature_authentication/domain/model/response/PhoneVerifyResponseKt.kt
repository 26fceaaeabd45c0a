@file:JvmName("PhoneVerifyResponseKt")

package com.dravirel.module.feature_authentication.domain.model.response

import com.dravirel.module.utils.UserKeys
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import preferences.PreferenceUtils
import com.google.firebase.FirebaseApp
import com.dravirel.module.ui.model.ServicesModel

/**
 * Builds the activation payload from this user, the push token saved in preferences and the
 * Firebase project id.
 */
fun FirebaseUser.toPhoneVerifyResponse(): PhoneVerifyResponse {
    val idToken = FirebaseAuth.getInstance(G1()).G(this, false).result.a
    val pushToken = PreferenceUtils.instance.getString(UserKeys.PUSH_TOKEN.getKey())
    // Without a default Firebase app the project id is null.
    val firebaseApp = FirebaseApp.getApps(ServicesModel.instance().appContext).firstOrNull { it.name == FirebaseApp.DEFAULT_APP_NAME }
    val pushTokenProjectId = firebaseApp?.options?.projectId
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
