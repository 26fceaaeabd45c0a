// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck), which Maven Central does
// not serve. Here: the App Check instance (minified name d) and its call b that stores a token
// result handed to it. Nothing here obtains a token.
package com.google.firebase.appcheck.internal

class d_2 {
    /** The last token result stored with [b]. */
    @Volatile
    var cachedToken: Any? = null
        private set

    companion object {
        /** Stores [tokenResult] as [appCheck]'s current token. */
        @JvmStatic
        fun b(appCheck: d_2, tokenResult: Any?) {
            appCheck.cachedToken = tokenResult
        }
    }
}
