// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which is not in the
// packages served here and needs Google Play services. Nothing is sent: user properties are kept
// in memory, which is all the app's callers (setUserProperty) need.
package com.google.firebase.analytics

import java.util.concurrent.ConcurrentHashMap

class FirebaseAnalytics private constructor() {

    /** The user properties set so far; a null value removes the property. */
    val userProperties: MutableMap<String, String> = ConcurrentHashMap()

    fun setUserProperty(name: String, value: String?) {
        if (value == null) userProperties.remove(name) else userProperties[name] = value
    }

    companion object {
        internal val instance = FirebaseAnalytics()
    }
}
