/*
 * showInstance puts the URL into the arguments and shows the dialog. onCreateView then builds a
 * WebView that loads that URL, and onStart stretches the dialog window to fill the screen.
 */
package com.dravirel.module.presentation.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** A full-screen dialog showing one web page (FAQ, privacy policy, data protection) over the screen. */
class WebViewModalFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            // With a WebViewClient set, links that are tapped load inside this WebView instead of
            // opening another app.
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            // The URL comes from the arguments that showInstance sets; requireArguments throws if
            // the fragment was created without them.
            loadUrl(requireArguments().getString(URL).orEmpty())
        }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists once the dialog is shown, so sizing it here makes the page
        // fill the screen instead of keeping the dialog's default size.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object {
        private const val URL = "url"

        /** Shows [url] over [activity] (nothing when it is finishing). */
        @JvmStatic
        fun showInstance(activity: FragmentActivity, url: String?) {
            // Showing the dialog after the activity's state is saved would throw, so the call does
            // nothing in that case.
            if (url.isNullOrBlank() || activity.isFinishing || activity.supportFragmentManager.isStateSaved) return
            WebViewModalFragment().apply {
                arguments = Bundle().apply { putString(URL, url) }
            }.show(activity.supportFragmentManager, "WebViewModalFragment")
        }
    }
}
