package com.dravirel.module.domain.model.request

import android.content.Context

import com.dravirel.module.pojos.LocalLocale
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.UserKeys
import com.dravirel.module.utils.preference.PreferencesEnums

import com.google.firebase.FirebaseApp
import storage.PreferenceStore

/**
 * Every default is evaluated on each construction, so each instance reads the current stored
 * values. A missing or null stored string becomes an empty string, never null.
 */
data class CredibilityParam(
    val pushToken: String =
        PreferenceStore.getPreferences(ServicesModel.instance().appContext).getString(UserKeys.PUSH_TOKEN.key, "")
            ?: "",
    val pushTokenProjectId : String? = FirebaseApp.getApps(ServicesModel.instance().appContext).firstOrNull { it.name == FirebaseApp.DEFAULT_APP_NAME }.let {
        /**
         * projectId may be null, which is why the field is nullable (also without a default
         * Firebase app: the application goes on when Firebase does not initialize).
         */
        it?.options?.projectId
    },
    val appVersionCode: Int = AppUtils.getAppVersionCode(),
    val os: String = "android",
    val enablePaymentByOperation : Boolean = AppUtils.enablePaymentByOperation,
    val operationUid : String = ServicesModel.instance().appContext
        .getSharedPreferences("dravirel_preferences", Context.MODE_PRIVATE)
        .getString(PreferencesEnums.OPERATION_UID.key, "") ?: ""
) : LocalLocale()
