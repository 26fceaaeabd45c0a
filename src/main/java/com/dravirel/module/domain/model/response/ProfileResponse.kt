package com.dravirel.module.domain.model.response

import com.dravirel.module.pojos.ResponseBean

/** The signed-in user's profile as returned by the profile endpoint. */
data class ProfileResponse(
    var uid: String? = null,
    var fullName: String? = null,
    var email: String? = null,
    var phoneNumber: String? = null,
    var gender: String? = null,
    var birthDate: String? = null
) : ResponseBean()
