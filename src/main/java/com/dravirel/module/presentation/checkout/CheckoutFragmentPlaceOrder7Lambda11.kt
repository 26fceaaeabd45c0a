/*
 * Shows the checkout web view, raised to elevation 10, and loads the link from the returned
 * ServicesBean in it. It turns on JavaScript, script-opened windows and DOM storage, and exposes
 * the fragment's verification interface to page scripts as AppFunction. These settings are applied
 * before loadUrl so the first page already has them.
 */
package com.dravirel.module.presentation.checkout

import android.view.View
import android.webkit.WebView
import com.dravirel.module.pojos.services.ServicesBean
import com.talnelio.R

class CheckoutFragmentPlaceOrder7Lambda11
/**
                 * Shows the web view and loads the returned link in it
                 */
(private val fragment: CheckoutFragment) : (ServicesBean) -> Unit {
    override fun invoke(s: ServicesBean) {
        fragment.binding.webview.visibility = View.VISIBLE
        fragment.binding.webview.elevation = 10f
        val webViewClient = LoadUrlWebViewClient()
        fragment.requireView().findViewById<WebView>(R.id.webview).webViewClient = webViewClient
        fragment.requireView().findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true
        fragment.requireView().findViewById<WebView>(R.id.webview).settings.javaScriptCanOpenWindowsAutomatically = true
        fragment.requireView().findViewById<WebView>(R.id.webview).settings.domStorageEnabled = true
        fragment.requireView().findViewById<WebView>(R.id.webview).addJavascriptInterface(fragment.VerificationJsInterface(), "AppFunction")
        fragment.requireView().findViewById<WebView>(R.id.webview).loadUrl(s.link)
    }
}
