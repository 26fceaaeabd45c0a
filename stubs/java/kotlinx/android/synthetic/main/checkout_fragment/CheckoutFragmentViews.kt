// Stand-in for Kotlin Android Extensions synthetic view properties
// (kotlinx.android.synthetic.main.checkout_fragment), a compiler plugin that Kotlin no longer ships.
// Here: the one view of layout checkout_fragment that the code reads bare, found by its id name
// ("webview") in the fragment's view, as the plugin did.
package kotlinx.android.synthetic.main.checkout_fragment

import android.webkit.WebView
import androidx.fragment.app.Fragment

/** The WebView with id "webview" in this fragment's view. */
val Fragment.webview: WebView
    get() {
        val root = requireView()
        val id = root.resources.getIdentifier("webview", "id", root.context.packageName)
        return root.findViewById<WebView>(id) ?: error("This fragment's view has no WebView with id webview")
    }
