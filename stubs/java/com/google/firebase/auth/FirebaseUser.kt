// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which Maven Central
// does not serve. Here: the signed-in user type that the app's code passes around, and the user
// the stand-in FirebaseAuth signs in (uid derived from the e-mail or phone it signed in with).
package com.google.firebase.auth

import com.google.firebase.FirebaseApp
import org.json.JSONObject
import java.security.MessageDigest
import java.util.Base64

abstract class FirebaseUser : UserInfo {
    abstract val uid: String
    abstract val email: String?
    abstract val phoneNumber: String?
    abstract val displayName: String?
    /** One entry per sign-in provider linked to this user. */
    abstract val providerData: List<UserInfo>

    /** The FirebaseApp this user belongs to (getFirebaseApp): the default app. */
    abstract fun G1(): FirebaseApp?
}

/** What a sign-in provider knows of the user. */
interface UserInfo {
    val providerId: String
}

/** The outcome of a sign-in; [T0] is the signed-in user (getUser). */
interface AuthResult {
    fun T0(): FirebaseUser?
}

/** An ID token result; [a] is the token. */
class GetTokenResult(@JvmField val a: String?)

/**
 * A user signed in by the stand-in: like the real SDK, its own providerId is "firebase" and its
 * providerData lists "firebase" and then the provider it signed in with.
 */
internal class StandInUser private constructor(
    override val uid: String,
    override val email: String?,
    override val phoneNumber: String?,
    private val signInProvider: String
) : FirebaseUser() {
    override val displayName: String? = null
    override val providerId: String = "firebase"
    override val providerData: List<UserInfo> = listOf(info("firebase"), info(signInProvider))

    override fun G1(): FirebaseApp? = runCatching { FirebaseApp.getInstance() }.getOrNull()

    /** An unsigned JWT (alg none) with the user's claims. */
    fun idToken(): String {
        val header = JSONObject().put("alg", "none").put("typ", "JWT")
        val claims = JSONObject()
            .put("user_id", uid)
            .put("sub", uid)
            .put("iat", System.currentTimeMillis() / 1000)
            .put("firebase", JSONObject().put("sign_in_provider", signInProvider))
        email?.let { claims.put("email", it) }
        phoneNumber?.let { claims.put("phone_number", it) }
        val encoder = Base64.getUrlEncoder().withoutPadding()
        return encoder.encodeToString(header.toString().toByteArray()) + "." +
            encoder.encodeToString(claims.toString().toByteArray()) + "."
    }

    private fun info(id: String) = object : UserInfo {
        override val providerId: String = id
    }

    companion object {
        /** The user of [email] or [phone]; the uid is derived from it, so it is the same each time. */
        fun of(email: String?, phone: String?, provider: String): StandInUser {
            val key = email?.lowercase() ?: phone.orEmpty()
            val digest = MessageDigest.getInstance("SHA-256").digest(key.toByteArray())
            val uid = digest.joinToString("") { "%02x".format(it) }.take(28)
            return StandInUser(uid, email, phone, provider)
        }
    }
}
