// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which Maven Central
// does not serve. Here: the e-mail link types. ActionCodeSettings keeps what it is given; the
// link check reads the link's query parameters like the real SDK.
package com.google.firebase.auth

import android.net.Uri

class EmailAuthCredential private constructor() {
    companion object {
        /**
         * Whether [link] is an e-mail sign-in link (isSignInWithEmailLink): it, or the link it
         * carries in its "link" parameter, has mode=signIn and an oobCode.
         */
        @JvmStatic
        fun A1(link: String): Boolean {
            val uri = runCatching { Uri.parse(link) }.getOrNull() ?: return false
            if (isSignInLink(uri)) return true
            val inner = runCatching { uri.getQueryParameter("link") }.getOrNull() ?: return false
            return isSignInLink(Uri.parse(inner))
        }

        /** The action code (oobCode) of [link], or of the link it carries in its "link" parameter. */
        internal fun oobCode(link: String): String? = runCatching {
            val uri = Uri.parse(link)
            uri.getQueryParameter("oobCode") ?: uri.getQueryParameter("link")?.let { Uri.parse(it).getQueryParameter("oobCode") }
        }.getOrNull()

        private fun isSignInLink(uri: Uri): Boolean = runCatching {
            uri.getQueryParameter("mode") == "signIn" && !uri.getQueryParameter("oobCode").isNullOrEmpty()
        }.getOrDefault(false)
    }
}

/** Where an e-mail action link leads and how the app handles it. */
class ActionCodeSettings private constructor(
    val url: String?,
    val canHandleCodeInApp: Boolean,
    val androidPackageName: String?,
    val androidInstallApp: Boolean,
    val androidMinimumVersion: String?
) {
    class Builder internal constructor() {
        private var url: String? = null
        private var handleCodeInApp = false
        private var packageName: String? = null
        private var installApp = false
        private var minimumVersion: String? = null

        fun setUrl(url: String): Builder = apply { this.url = url }
        fun setHandleCodeInApp(status: Boolean): Builder = apply { handleCodeInApp = status }
        fun setAndroidPackageName(packageName: String, installIfNotAvailable: Boolean, minimumVersion: String?): Builder =
            apply {
                this.packageName = packageName
                installApp = installIfNotAvailable
                this.minimumVersion = minimumVersion
            }

        fun build(): ActionCodeSettings {
            requireNotNull(url) { "Cannot build ActionCodeSettings with null URL. Call #setUrl(String) before calling build()" }
            return ActionCodeSettings(url, handleCodeInApp, packageName, installApp, minimumVersion)
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

/** The sign-in methods (e.g. "password", "emailLink") of an account. */
interface SignInMethodQueryResult {
    val signInMethods: List<String>?
}
