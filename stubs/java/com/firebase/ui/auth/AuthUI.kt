// Stand-in for FirebaseUI Auth (com.firebaseui:firebase-ui-auth). createSignInIntentBuilder()
// .build() makes an Intent for the stand-in's sign-in screen ([SignInActivity]: an e-mail and a
// password, signed in through the firebase-auth stand-in) that carries the chosen options, and
// IdpResponse reads the result Intent the screen returns. Only the members the app calls are here.
package com.firebase.ui.auth

import android.content.Intent
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.ActionCodeSettings

class AuthUI private constructor() {

    fun createSignInIntentBuilder(): SignInIntentBuilder = SignInIntentBuilder()

    /** Options of the sign-in screen; [build] puts them into the Intent's extras. */
    class SignInIntentBuilder internal constructor() {
        private var providers: List<IdpConfig> = emptyList()
        private var smartLockEnabled = true
        private var theme = 0
        private var logo = 0

        fun setAvailableProviders(idpConfigs: List<IdpConfig>): SignInIntentBuilder =
            apply { providers = ArrayList(idpConfigs) }

        fun setIsSmartLockEnabled(enabled: Boolean): SignInIntentBuilder = apply { smartLockEnabled = enabled }
        fun setTheme(theme: Int): SignInIntentBuilder = apply { this.theme = theme }
        fun setLogo(logo: Int): SignInIntentBuilder = apply { this.logo = logo }

        fun build(): Intent = Intent(FirebaseApp.getInstance().applicationContext, SignInActivity::class.java)
            .setAction(ACTION_SIGN_IN)
            .putExtra(EXTRA_PROVIDERS, ArrayList(providers.map { it.providerId }))
            .putExtra(EXTRA_SMART_LOCK, smartLockEnabled)
            .putExtra(EXTRA_THEME, theme)
            .putExtra(EXTRA_LOGO, logo)
    }

    /** One sign-in provider and its options. */
    class IdpConfig internal constructor(val providerId: String, val params: Map<String, Any?>) {

        abstract class Builder internal constructor(private val providerId: String) {
            internal val params = LinkedHashMap<String, Any?>()
            fun build(): IdpConfig = IdpConfig(providerId, LinkedHashMap(params))
        }

        class PhoneBuilder : Builder(PHONE_PROVIDER) {
            /** [iso] is an ISO 3166-1 alpha-2 country code, e.g. "ES"; anything else is rejected. */
            fun setDefaultCountryIso(iso: String): PhoneBuilder = apply {
                require(iso.length == 2 && iso.all { it.isLetter() }) { "Invalid country iso: $iso" }
                params["default_country_iso"] = iso.uppercase()
            }
        }

        class FacebookBuilder : Builder(FACEBOOK_PROVIDER)
        class GoogleBuilder : Builder(GOOGLE_PROVIDER)

        class EmailBuilder : Builder(EMAIL_PROVIDER) {
            fun enableEmailLinkSignIn(): EmailBuilder = apply { params["email_link_sign_in"] = true }
            fun setActionCodeSettings(settings: ActionCodeSettings): EmailBuilder =
                apply { params["action_code_settings"] = settings }
            fun setAllowNewAccounts(allow: Boolean): EmailBuilder = apply { params["allow_new_accounts"] = allow }
        }
    }

    companion object {
        const val ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN"
        const val EXTRA_PROVIDERS = "providers"
        const val EXTRA_SMART_LOCK = "smart_lock"
        const val EXTRA_THEME = "theme"
        const val EXTRA_LOGO = "logo"
        const val PHONE_PROVIDER = "phone"
        const val FACEBOOK_PROVIDER = "facebook.com"
        const val GOOGLE_PROVIDER = "google.com"
        const val EMAIL_PROVIDER = "password"

        private val instance = AuthUI()

        @JvmStatic
        fun getInstance(): AuthUI = instance
    }
}

/** Error codes a sign-in screen reports. */
object ErrorCodes {
    const val UNKNOWN_ERROR = 0
    const val NO_NETWORK = 1
    const val PLAY_SERVICES_UPDATE_CANCELLED = 2
    const val DEVELOPER_ERROR = 3
    const val PROVIDER_ERROR = 4
}

/** A failed sign-in with its [errorCode] (one of [ErrorCodes]). */
class FirebaseUiException(val errorCode: Int, message: String? = null) : Exception(message)

/** The result a sign-in screen returns in its result Intent. */
class IdpResponse private constructor(val providerType: String?, val email: String?, val error: FirebaseUiException?) {

    val isSuccessful: Boolean get() = error == null

    companion object {
        const val EXTRA_PROVIDER = "idp_provider"
        const val EXTRA_EMAIL = "idp_email"
        const val EXTRA_ERROR_CODE = "idp_error_code"

        /** Null when there is no result Intent (the user backed out). */
        @JvmStatic
        fun fromResultIntent(resultIntent: Intent?): IdpResponse? {
            if (resultIntent == null) return null
            val error = if (resultIntent.hasExtra(EXTRA_ERROR_CODE))
                FirebaseUiException(resultIntent.getIntExtra(EXTRA_ERROR_CODE, ErrorCodes.UNKNOWN_ERROR)) else null
            return IdpResponse(resultIntent.getStringExtra(EXTRA_PROVIDER), resultIntent.getStringExtra(EXTRA_EMAIL), error)
        }
    }
}
