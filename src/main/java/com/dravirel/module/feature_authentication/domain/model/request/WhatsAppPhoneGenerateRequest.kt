package com.dravirel.module.feature_authentication.domain.model.request

/** Body of `generatePhoneCode`: [name] is the phone number (international form) to send the code to. */
data class WhatsAppPhoneGenerateRequest(
    val name: String
)
