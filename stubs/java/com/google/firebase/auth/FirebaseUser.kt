// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which Maven Central
// does not serve. Here: the signed-in user type that the app's code passes around. The stand-in
// FirebaseAuth never signs anyone in, so no instance is ever made here.
package com.google.firebase.auth

import com.google.firebase.FirebaseApp

abstract class FirebaseUser : UserInfo {
    abstract val uid: String
    abstract val email: String?
    abstract val phoneNumber: String?
    abstract val displayName: String?
    /** One entry per sign-in provider linked to this user. */
    abstract val providerData: List<UserInfo>

    /** The FirebaseApp this user belongs to (getFirebaseApp). */
    abstract fun G1(): FirebaseApp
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
