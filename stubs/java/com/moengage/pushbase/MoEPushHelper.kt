// Stand-in for the MoEngage SDK (com.moengage:moe-android-sdk, push module), which Maven Central
// does not serve. Here: the check whether a push came from MoEngage. Member names follow the
// callers (the app was built against a minified SDK).
package com.moengage.pushbase

class MoEPushHelper {

    /** Whether [payload] is a MoEngage push (isFromMoEngagePlatform): it has push_from = moengage. */
    fun c(payload: Map<String, String>): Boolean = payload["push_from"] == "moengage"

    companion object {
        /** The shared helper; callers create it lazily. */
        @JvmField
        @Volatile
        var b: MoEPushHelper? = null
    }
}
