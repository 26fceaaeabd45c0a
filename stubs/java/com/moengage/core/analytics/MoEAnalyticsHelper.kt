// Stand-in for the MoEngage SDK (com.moengage:moe-android-sdk), which Maven Central does not serve.
// Analytics through MoEngage is not rebuilt: user attributes are accepted and sent nowhere.
// Member names follow the callers (the app was built against a minified SDK).
package com.moengage.core.analytics

import android.content.Context

object MoEAnalyticsHelper {
    /** Sets the user attribute [name] to [value] (setUserAttribute). */
    @JvmStatic
    fun b(context: Context, value: Any?, name: String) {}
}
