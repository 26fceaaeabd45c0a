package com.dravirel.module.utils

import android.app.Activity
import android.content.Context
import android.webkit.JavascriptInterface

/** Lets a web page ask the app to share a text ("AndroidShareHandler.share(text)"). */
class ShareJavascriptInterface(private val context: Context, private val activity: Activity) {
    @JavascriptInterface
    fun share(text: String?) {
        activity.runOnUiThread { ShareIntentHelper.share(activity, text) }
    }
}
