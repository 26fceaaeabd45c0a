package com.dravirel.module.feature_authentication.domain.model.request

/**
 * Body of `activateAuth`: the user that phone verification (or a sign-in provider) produced,
 * with the device's platform, locale and the app that asks.
 */
data class ActivateAuthRequest(
    val os: String,
    val phone: String?,
    val email: String?,
    val locale: String?,
    val appName: String?,
    val uid: String?,
    val idToken: String?,
    val displayName: String?,
    val pushToken: String?,
    val appIdentifier: String?,
    val pushTokenProjectId: String?,
    val providerId: String?
)
