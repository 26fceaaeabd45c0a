// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which Maven Central
// does not serve. Here: the phone sign-in types. The options keep what they are given; the
// stand-in FirebaseAuth.C sends the code and reports onCodeSent.
package com.google.firebase.auth

import android.app.Activity
import com.google.firebase.FirebaseException
import java.util.concurrent.TimeUnit

/** A credential to sign in with. */
abstract class AuthCredential

/** A phone credential: the verification id and the code the user typed. */
class PhoneAuthCredential private constructor(val verificationId: String, val smsCode: String) : AuthCredential() {
    companion object {
        /** Builds the credential (PhoneAuthProvider.getCredential). */
        @JvmStatic
        fun z1(verificationId: String, smsCode: String): PhoneAuthCredential {
            require(verificationId.isNotEmpty()) { "Given verification id is empty" }
            require(smsCode.isNotEmpty()) { "Given code is empty" }
            return PhoneAuthCredential(verificationId, smsCode)
        }
    }
}

class PhoneAuthProvider private constructor() {
    companion object {
        const val PROVIDER_ID = "phone"
    }


    /** Token to resend a code without a new captcha. */
    class ForceResendingToken

    abstract class OnVerificationStateChangedCallbacks {
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)
        abstract fun onVerificationFailed(e: FirebaseException)
        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {}
        open fun onCodeAutoRetrievalTimeOut(verificationId: String) {}
    }
}

/** What to verify and where to report it. */
class PhoneAuthOptions private constructor(
    val firebaseAuth: FirebaseAuth,
    val phoneNumber: String?,
    val timeoutSeconds: Long,
    val activity: Activity?,
    val callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks?
) {
    class Builder(private val auth: FirebaseAuth) {
        private var phoneNumber: String? = null
        private var timeoutSeconds = 0L
        private var activity: Activity? = null
        private var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks? = null

        fun setPhoneNumber(phoneNumber: String): Builder = apply { this.phoneNumber = phoneNumber }
        fun setTimeout(timeout: Long, unit: TimeUnit): Builder = apply { timeoutSeconds = unit.toSeconds(timeout) }
        fun setActivity(activity: Activity?): Builder = apply { this.activity = activity }
        fun setCallbacks(callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks): Builder =
            apply { this.callbacks = callbacks }

        fun build(): PhoneAuthOptions {
            requireNotNull(callbacks) { "You must specify callbacks on your PhoneAuthOptions" }
            return PhoneAuthOptions(auth, phoneNumber, timeoutSeconds, activity, callbacks)
        }
    }
}
