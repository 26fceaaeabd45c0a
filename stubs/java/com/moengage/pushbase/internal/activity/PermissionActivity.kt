// Stand-in for the MoEngage SDK (com.moengage:moe-android-sdk, push module), which Maven Central
// does not serve. Here: the screen that asks for the notification permission; h handles the
// answer by closing it. Member names follow the callers.
package com.moengage.pushbase.internal.activity

import android.app.Activity

class PermissionActivity : Activity() {
    companion object {
        /** The permission request of [activity] was answered ([granted]); the screen closes. */
        @JvmStatic
        fun h(activity: PermissionActivity, granted: Boolean) {
            activity.finish()
        }
    }
}
