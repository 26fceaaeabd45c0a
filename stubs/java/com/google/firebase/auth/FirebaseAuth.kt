// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which Maven Central
// does not serve. It signs in what it is handed, with no key and no real check: an e-mail link
// that it sent (kept in its outbox) for that address, an e-mail and password (the first password
// given for an address becomes its password), and a phone code that it sent (verifyPhoneNumber).
// The user it signs in has that e-mail or phone and a uid derived from it; the ID token is an
// unsigned JWT carrying those claims. Nothing leaves the process. Member names follow the callers
// (the app was built against a minified SDK).
package com.google.firebase.auth

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.security.SecureRandom
import java.util.UUID

class FirebaseAuth private constructor() {

    /** The signed-in user, or null. */
    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    /** The language code set by [n] (used by the real SDK for SMS and e-mail texts). */
    @Volatile
    var languageCode: String? = null
        private set

    /** Sign-in methods ("password", "emailLink") of each address that has signed in. */
    private val methods = HashMap<String, LinkedHashSet<String>>()
    private val passwords = HashMap<String, String>()
    /** The address each unused action code (oobCode) was sent to. */
    private val actionCodes = HashMap<String, String>()
    /** The last link e-mailed to each address (what its e-mail carries). */
    private val outbox = HashMap<String, String>()

    /** Sets the language code (setLanguageCode). */
    fun n(languageCode: String) {
        this.languageCode = languageCode
    }

    /** signInWithEmailLink: the link must be a sign-in link sent to [email] and not used yet. */
    fun signInWithEmailLink(email: String, emailLink: String): Task<AuthResult> {
        return synchronized(this) {
            val code = EmailAuthCredential.oobCode(emailLink)
            val owner = code?.let { actionCodes[it] }
            if (!EmailAuthCredential.A1(emailLink) || owner == null) {
                return fail("ERROR_INVALID_ACTION_CODE", "The action code is invalid. This can happen if the code is malformed, expired, or has already been used.")
            }
            if (!owner.equals(email.trim(), ignoreCase = true)) {
                return fail("ERROR_INVALID_EMAIL", "The email provided does not match the sign-in email address.")
            }
            actionCodes.remove(code)
            methods.getOrPut(owner) { LinkedHashSet() }.add("emailLink")
            signIn(StandInUser.of(owner, null, PASSWORD_PROVIDER))
        }
    }

    /** Signs in with [credential] (signInWithCredential): a phone code sent by verifyPhoneNumber. */
    fun q(credential: AuthCredential): Task<AuthResult> {
        return synchronized(this) {
            if (credential !is PhoneAuthCredential) return fail("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired.")
            val sent = verifications[credential.verificationId]
                ?: return fail("ERROR_SESSION_EXPIRED", "The sms code has expired. Please re-send the verification code to try again.")
            if (sent.second != credential.smsCode) {
                return fail("ERROR_INVALID_VERIFICATION_CODE", "The sms verification code used to create the phone auth credential is invalid.")
            }
            verifications.remove(credential.verificationId)
            signIn(StandInUser.of(null, sent.first, PhoneAuthProvider.PROVIDER_ID))
        }
    }

    /**
     * Signs in with [email] and [password] (signInWithEmailAndPassword): the first password given
     * for an address becomes its password; later ones must match it.
     */
    fun r(email: String?, password: String?): Task<AuthResult> {
        return synchronized(this) {
            if (email.isNullOrBlank() || password.isNullOrEmpty()) return Tasks.forException(IllegalArgumentException("Given String is empty or null"))
            val address = email.trim().lowercase()
            if (!isEmail(address)) return fail("ERROR_INVALID_EMAIL", BADLY_FORMATTED)
            val known = passwords.getOrPut(address) { password }
            if (known != password) return fail("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password.")
            methods.getOrPut(address) { LinkedHashSet() }.add("password")
            signIn(StandInUser.of(address, null, PASSWORD_PROVIDER))
        }
    }

    /** Sends a sign-in link to [email]: the link (the settings' URL with a new action code) is kept in the outbox. */
    fun sendSignInLinkToEmail(email: String, actionCodeSettings: ActionCodeSettings): Task<Void> {
        return synchronized(this) {
            val address = email.trim().lowercase()
            if (!isEmail(address)) return fail("ERROR_INVALID_EMAIL", BADLY_FORMATTED)
            if (!actionCodeSettings.canHandleCodeInApp) {
                return fail("ERROR_ARGUMENT_ERROR", "handleCodeInApp must be true for email link sign-in.")
            }
            send(address, "signIn", actionCodeSettings.url)
        }
    }

    /** Sends a password reset e-mail to [email], which must have a password. */
    fun sendPasswordResetEmail(email: String, actionCodeSettings: ActionCodeSettings?): Task<Void> {
        return synchronized(this) {
            val address = email.trim().lowercase()
            if (!isEmail(address)) return fail("ERROR_INVALID_EMAIL", BADLY_FORMATTED)
            if (!passwords.containsKey(address)) {
                return fail("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.")
            }
            send(address, "resetPassword", actionCodeSettings?.url ?: "https://$ACTION_HOST/__/auth/action")
        }
    }

    /** The sign-in methods of the account of [email] (empty for an address that never signed in). */
    fun fetchSignInMethodsForEmail(email: String): Task<SignInMethodQueryResult> {
        return synchronized(this) {
            val address = email.trim().lowercase()
            if (!isEmail(address)) return fail("ERROR_INVALID_EMAIL", BADLY_FORMATTED)
            val found = methods[address]?.toList() ?: emptyList()
            Tasks.forResult(object : SignInMethodQueryResult {
                override val signInMethods: List<String> = found
            })
        }
    }

    /** The ID token of [user] (getAccessToken): an unsigned JWT of its claims; [user] must be signed in. */
    fun G(user: FirebaseUser, forceRefresh: Boolean): Task<GetTokenResult> {
        if (user !== currentUser || user !is StandInUser) return fail("ERROR_USER_TOKEN_EXPIRED", "The user's credential is no longer valid. The user must sign in again.")
        return Tasks.forResult(GetTokenResult(user.idToken()))
    }

    /** The last link e-mailed to [email] (a sign-in or password reset link), or null. */
    fun linkSentTo(email: String): String? = synchronized(this) { outbox[email.trim().lowercase()] }

    private fun send(address: String, mode: String, url: String?): Task<Void> {
        val code = UUID.randomUUID().toString().replace("-", "")
        actionCodes[code] = address
        outbox[address] = Uri.parse(url ?: "https://$ACTION_HOST/").buildUpon()
            .appendQueryParameter("mode", mode)
            .appendQueryParameter("oobCode", code)
            .appendQueryParameter("lang", languageCode ?: "en")
            .build().toString()
        return Tasks.forResult(null)
    }

    private fun signIn(user: StandInUser): Task<AuthResult> {
        currentUser = user
        return Tasks.forResult(object : AuthResult {
            override fun T0(): FirebaseUser = user
        })
    }

    companion object {
        private const val BADLY_FORMATTED = "The email address is badly formatted."
        private const val ACTION_HOST = "standin.firebaseapp.com"
        private const val PASSWORD_PROVIDER = "password"
        private val instance = FirebaseAuth()
        private val random = SecureRandom()
        /** Verification id -> (phone number, code sent to it). */
        private val verifications = HashMap<String, Pair<String, String>>()
        private val smsOutbox = HashMap<String, String>()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance

        @JvmStatic
        fun getInstance(app: FirebaseApp?): FirebaseAuth = instance

        /**
         * Starts phone number verification (PhoneAuthProvider.verifyPhoneNumber): a number in
         * international form is sent a six-digit code (kept as its SMS would carry it) and the
         * callbacks get onCodeSent; any other number gets onVerificationFailed.
         */
        @JvmStatic
        fun C(options: PhoneAuthOptions) {
            val callbacks = options.callbacks ?: return
            val phone = options.phoneNumber.orEmpty().filter { it == '+' || it.isDigit() }
            val handler = Handler(Looper.getMainLooper())
            if (!phone.matches(Regex("\\+\\d{6,15}"))) {
                handler.post {
                    callbacks.onVerificationFailed(FirebaseAuthInvalidCredentialsException(
                        "ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect."))
                }
                return
            }
            val id = UUID.randomUUID().toString()
            val code = String.format("%06d", random.nextInt(1_000_000))
            synchronized(instance) {
                verifications[id] = phone to code
                smsOutbox[phone] = code
            }
            handler.post { callbacks.onCodeSent(id, PhoneAuthProvider.ForceResendingToken()) }
        }

        /** The last code verifyPhoneNumber sent to [phone] (what its SMS carries), or null. */
        @JvmStatic
        fun codeSentTo(phone: String): String? = synchronized(instance) { smsOutbox[phone] }

        private fun isEmail(address: String) = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(address)

        private fun <T> fail(code: String, message: String): Task<T> =
            Tasks.forException(FirebaseAuthInvalidCredentialsException(code, message))
    }
}
