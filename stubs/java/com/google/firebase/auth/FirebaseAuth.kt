// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which Maven Central
// does not serve. Sign-in is not rebuilt here: this FirebaseAuth has no user, keeps the language
// code it is given, and every sign-in or verification it is asked for fails with
// FirebaseAuthInvalidCredentialsException "Sign-in is not available here". Member names follow the
// callers (the app was built against a minified SDK).
package com.google.firebase.auth

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

class FirebaseAuth private constructor() {

    /** Always null: nobody can be signed in here. */
    val currentUser: FirebaseUser? get() = null

    /** The language code set by [n] (used by the real SDK for SMS and e-mail texts). */
    @Volatile
    var languageCode: String? = null
        private set

    /** Sets the language code (setLanguageCode). */
    fun n(languageCode: String) {
        this.languageCode = languageCode
    }

    /** signInWithEmailLink: fails, sign-in is not available here. */
    fun signInWithEmailLink(email: String, emailLink: String): Task<AuthResult> =
        Tasks.forException(notAvailable())

    /** Signs in with [credential] (signInWithCredential): fails, sign-in is not available here. */
    fun q(credential: AuthCredential): Task<AuthResult> = Tasks.forException(notAvailable())

    /** Signs in with [email] and [password] (signInWithEmailAndPassword): fails, sign-in is not available here. */
    fun r(email: String?, password: String?): Task<AuthResult> = Tasks.forException(notAvailable())

    /** Sends a sign-in link to [email]: fails, no e-mail can be sent here. */
    fun sendSignInLinkToEmail(email: String, actionCodeSettings: ActionCodeSettings): Task<Void> =
        Tasks.forException(notAvailable())

    /** Sends a password reset e-mail to [email]: fails, no e-mail can be sent here. */
    fun sendPasswordResetEmail(email: String, actionCodeSettings: ActionCodeSettings?): Task<Void> =
        Tasks.forException(notAvailable())

    /** The sign-in methods of the account of [email]: fails, accounts cannot be looked up here. */
    fun fetchSignInMethodsForEmail(email: String): Task<SignInMethodQueryResult> =
        Tasks.forException(notAvailable())

    /** The ID token of [user] (getAccessToken): fails, as no user is signed in here. */
    fun G(user: FirebaseUser, forceRefresh: Boolean): Task<GetTokenResult> =
        Tasks.forException(notAvailable())

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseAuth = instance

        /**
         * Starts phone number verification (PhoneAuthProvider.verifyPhoneNumber): no code can be
         * sent here, so the callbacks of [options] get onVerificationFailed on the main thread.
         */
        @JvmStatic
        fun C(options: PhoneAuthOptions) {
            val callbacks = options.callbacks ?: return
            Handler(Looper.getMainLooper()).post { callbacks.onVerificationFailed(notAvailable()) }
        }

        internal fun notAvailable() = FirebaseAuthInvalidCredentialsException(
            "ERROR_OPERATION_NOT_ALLOWED",
            "Sign-in is not available here"
        )
    }
}
