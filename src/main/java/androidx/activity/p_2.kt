/*
 * Adapts a Kotlin function to the platform back callback and invokes it on each back event.
 */
package androidx.activity

import android.window.OnBackInvokedCallback

class p_2(@JvmField val a: () -> Unit) : OnBackInvokedCallback {

    override fun onBackInvoked() {
        a()
    }
}
