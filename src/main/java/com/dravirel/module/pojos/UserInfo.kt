package com.dravirel.module.pojos

import android.content.Context
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.UserKeys
import com.dravirel.module.utils.preference.PreferencesEnums

/**
 * The signed-in user's details, read on each access from the app preferences where sign-in and
 * the profile screens store them (under [UserKeys]). Missing values read as "".
 */
object UserInfo {
    /** Lets callers that want an instance (`UserInfo.INSTANCE.uid`) reach the same object. */
    val INSTANCE: UserInfo get() = this

    private fun prefs() =
        ServicesModel.instance().appContext
            .getSharedPreferences("dravirel_preferences", Context.MODE_PRIVATE)

    private fun read(key: UserKeys): String = prefs().getString(key.key, "") ?: ""

    val uid: String get() = read(UserKeys.UID)
    val name: String get() = read(UserKeys.NAME)
    val email: String get() = read(UserKeys.EMAIL)
    val phone: String get() = read(UserKeys.PHONE)
    val authProvider: String get() = read(UserKeys.AUTH_PROVIDER)
    val jwtToken: String get() = read(UserKeys.JWT_TOKEN)
    val pushToken: String get() = read(UserKeys.PUSH_TOKEN)
    val billingAddress: String get() = read(UserKeys.BILLING_ADDRESS)
    val language: String get() = ServicesModel.instance().defaultLocale.language

    /** Whether the user agreed to marketing messages (saved after each profile update). */
    val doubleOptIn: Boolean get() = prefs().getBoolean(PreferencesEnums.DOUBLE_OPT_IN.key, false)

    /** The operation (corporate operator) the user belongs to, as the app settings stored it. */
    val operationUid: String
        get() = prefs().getString(PreferencesEnums.OPERATION_UID.key, "") ?: ""

    /** A user linked to an operation has a corporate account (business/billing details). */
    val hasCorporateAccount: Boolean get() = operationUid.isNotBlank()
}
