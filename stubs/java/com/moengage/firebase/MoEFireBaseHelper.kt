// Stand-in for the MoEngage SDK (com.moengage:moe-android-sdk, Firebase module), which Maven
// Central does not serve. Marketing through MoEngage is not rebuilt: this helper keeps the push
// token it is given and shows no MoEngage campaign. Member names follow the callers (the app was
// built against a minified SDK).
package com.moengage.firebase

import android.content.Context

class MoEFireBaseHelper {

    /** The push token last passed in. */
    @Volatile
    var pushToken: String? = null
        private set

    /** Hands a MoEngage push payload over (passPushPayload); its campaign would come from MoEngage, so nothing is shown. */
    fun a(context: Context, payload: Map<String, String>) {}

    /** Hands the FCM token over (passPushToken). */
    fun b(context: Context, token: String) {
        pushToken = token
    }

    fun passPushToken(context: Context, token: String) = b(context, token)

    companion object {
        /** The shared helper; callers create it lazily. */
        @JvmField
        @Volatile
        var b: MoEFireBaseHelper? = null

        @JvmStatic
        fun getInstance(): MoEFireBaseHelper =
            b ?: synchronized(MoEFireBaseHelper::class.java) { b ?: MoEFireBaseHelper().also { b = it } }
    }
}
