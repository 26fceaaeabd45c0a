// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which is not in the
// packages served here. Nothing is sent anywhere: the user id, custom keys and log lines are kept
// in memory (and log lines echoed to logcat), which is all the app's callers need.
package com.google.firebase.crashlytics

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

class FirebaseCrashlytics private constructor() {

    /** The id given to [setUserId]. */
    @Volatile
    var userId: String? = null
        private set

    /** The keys given to [setCustomKey]. */
    val customKeys: MutableMap<String, String> = ConcurrentHashMap()

    fun setUserId(identifier: String) {
        userId = identifier
    }

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    /** Logs [message] to logcat under the tag "FirebaseCrashlytics". */
    fun log(message: String) {
        Log.d("FirebaseCrashlytics", message)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
