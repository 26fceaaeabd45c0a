package com.dravirel.module.feature_authentication.domain.model.request

import com.dravirel.module.pojos.UserInfo
import com.google.gson.annotations.SerializedName

/**
 * Body of `updateUserDetails`. Callers name only what changes (`UserDetailRequest(email = ...)`,
 * `name` for the full name, `phone` or `phoneNumber` for the number); the other details default
 * to the ones stored for the signed-in user, so the update (and the local copy saved after it)
 * keeps them. The JSON keys are the ones the profile update sends.
 */
class UserDetailRequest(
    name: String? = UserInfo.name.ifEmpty { null },
    @SerializedName("email")
    val email: String? = UserInfo.email.ifEmpty { null },
    phone: String? = UserInfo.phone.ifEmpty { null },
    phoneNumber: String? = null,
    val deviceToken: String? = null,
    @SerializedName("double_opt_in")
    val doubleOptIn: Boolean = UserInfo.doubleOptIn
) {
    @SerializedName("name")
    val fullName: String? = name

    @SerializedName("phone")
    val phoneNumber: String? = phoneNumber ?: phone

    override fun toString(): String =
        "UserDetailRequest(fullName=$fullName, email=$email, phoneNumber=$phoneNumber, doubleOptIn=$doubleOptIn)"
}
