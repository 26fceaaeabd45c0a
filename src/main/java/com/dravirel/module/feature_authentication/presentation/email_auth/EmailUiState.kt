package com.dravirel.module.feature_authentication.presentation.email_auth

/**
 * What the e-mail sign-in screens show and send: the address, the user's name and the link base
 * (DYNAMIC_EMAIL_LINK of the login-with-email settings) that EmailViewModel last used.
 */
data class EmailUiState(
    val email: String = "",
    val name: String = "",
    val link: String = ""
)
