// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which Maven Central
// does not serve. Here: the sign-in errors that the stand-in FirebaseAuth reports.
package com.google.firebase.auth

import com.google.firebase.FirebaseException

/** A sign-in error; [a] returns its error code (getErrorCode). */
open class FirebaseAuthException(private val errorCode: String, message: String) : FirebaseException(message) {
    fun a(): String = errorCode
}

/** The credentials did not identify the user, or this way of signing in is not allowed. */
class FirebaseAuthInvalidCredentialsException(errorCode: String, message: String) :
    FirebaseAuthException(errorCode, message)
