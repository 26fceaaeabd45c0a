// Stand-in for the WebEngage SDK (com.webengage.sdk.android), which Maven Central does not serve.
// Marketing through WebEngage is not rebuilt: this WebEngage keeps the push token and the user
// details it is given, and does not show the campaigns of the pushes it receives.
package com.webengage.sdk.android

class WebEngage private constructor() {

    private val user = User()

    /** The FCM token given with [setRegistrationID]. */
    private var token: String? = null
    val registrationId: String? get() = token

    fun user(): User = user

    fun setRegistrationID(token: String) {
        this.token = token
    }

    /** A WebEngage push would show a campaign from the WebEngage servers, which are not reachable here. */
    fun receive(data: Map<String, String>) {}

    companion object {
        private val instance = WebEngage()

        @JvmStatic
        fun get(): WebEngage = instance
    }
}

/** The WebEngage user: who is logged in, and their details. */
class User internal constructor() {
    private var id: String? = null
    private var mail: String? = null
    private var first: String? = null
    private var phone: String? = null
    val userId: String? get() = id
    val email: String? get() = mail
    val firstName: String? get() = first
    val phoneNumber: String? get() = phone

    fun login(userId: String) {
        id = userId
    }

    fun setEmail(email: String?) {
        mail = email
    }

    fun setFirstName(firstName: String?) {
        first = firstName
    }

    fun setPhoneNumber(phoneNumber: String?) {
        phone = phoneNumber
    }
}
