package com.dravirel.module.feature_authentication.domain.model.request

/** Body of `verifyPhoneCode`: the phone number ([name]) and the one-time code the user typed. */
data class WhatsAppPhoneVerifyRequest(
    val name: String,
    val otp: String
)
