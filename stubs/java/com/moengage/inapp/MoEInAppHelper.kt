// Stand-in for the MoEngage SDK (com.moengage:moe-android-sdk, in-app module), which Maven Central
// does not serve. In-app campaigns come from the MoEngage servers, which are not reachable here,
// so there is never one to show. Member names follow the callers.
package com.moengage.inapp

import android.content.Context

class MoEInAppHelper private constructor() {

    /** Shows an in-app campaign for the current screen (showInApp): there is none here. */
    fun a(context: Context) {}

    companion object {
        private val instance = MoEInAppHelper()

        @JvmStatic
        fun getInstance(): MoEInAppHelper = instance
    }
}
