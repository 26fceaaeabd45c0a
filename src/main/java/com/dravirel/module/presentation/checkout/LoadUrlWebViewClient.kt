package com.dravirel.module.presentation.checkout

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * [WebViewClient] that keeps every navigation inside the WebView by loading
 * the requested URL directly.
 */
class LoadUrlWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        // Returning true cancels the WebView's own load, so the loadUrl call above does the
        // navigation.
        return true
    }
}
