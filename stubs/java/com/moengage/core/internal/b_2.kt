// Stand-in for the MoEngage SDK (com.moengage:moe-android-sdk), which Maven Central does not serve.
// Here: the per-instance core controller lookup (minified name b) and its user-attribute call.
// Member names follow the callers.
package com.moengage.core.internal

import android.content.Context
import com.moengage.core.internal.model.SdkInstance

class b_2 private constructor(private val sdkInstance: SdkInstance) {

    /** Sets a user attribute on this instance; attributes go to MoEngage, so it is dropped here. */
    fun e(context: Context, attribute: Any) {}

    companion object {
        /** The controller of [sdkInstance]. */
        @JvmStatic
        fun e(sdkInstance: SdkInstance): b_2 = b_2(sdkInstance)
    }
}
