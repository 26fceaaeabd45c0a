package com.dranebex.core.utils.helpers

import android.content.Context
import android.content.SharedPreferences

/**
 * The SDK's own preferences file: push device tokens, the tracking token and the customer id.
 */
class KusSharedPreferences(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** The token already registered for push notifications. */
    fun getCurrentDeviceToken(): String? = preferences.getString(KEY_CURRENT_DEVICE_TOKEN, null)

    fun setCurrentDeviceToken(token: String?) =
        preferences.edit().putString(KEY_CURRENT_DEVICE_TOKEN, token).apply()

    /** The latest token received from FCM, registered when the realtime channel comes up. */
    fun getNewDeviceToken(): String? = preferences.getString(KEY_NEW_DEVICE_TOKEN, null)

    fun setNewDeviceToken(token: String?) =
        preferences.edit().putString(KEY_NEW_DEVICE_TOKEN, token).apply()

    fun getTrackingTokenJson(): String? = preferences.getString(KEY_TRACKING_TOKEN, null)

    fun setTrackingTokenJson(json: String?) =
        preferences.edit().putString(KEY_TRACKING_TOKEN, json).apply()

    fun getCustomerId(): String? = preferences.getString(KEY_CUSTOMER_ID, null)

    fun setCustomerId(customerId: String?) =
        preferences.edit().putString(KEY_CUSTOMER_ID, customerId).apply()

    /** Forgets the customer (token and id); push tokens stay, they belong to the device. */
    fun clearCustomer() =
        preferences.edit().remove(KEY_TRACKING_TOKEN).remove(KEY_CUSTOMER_ID).apply()

    companion object {
        private const val PREFERENCES_NAME = "dranebex_preferences"
        private const val KEY_CURRENT_DEVICE_TOKEN = "current_device_token"
        private const val KEY_NEW_DEVICE_TOKEN = "new_device_token"
        private const val KEY_TRACKING_TOKEN = "tracking_token"
        private const val KEY_CUSTOMER_ID = "customer_id"
    }
}
