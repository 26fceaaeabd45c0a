package com.dravirel.module.domain.model.response

/** Settings of the "Authentication" section of the market-app configuration. */
data class Authentication(
    var section: Config = Config("Authentication"),
    var forcePhoneValidation: Config = Config("Force Phone Validation"),
    var loginWithEmail: Config = Config("Login With Email"),
    var loginWithOtpEnabled: Config = Config("Login With Otp Enabled"),
)
