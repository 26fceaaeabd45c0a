/*
 * Moves the cursor of the activity's expiry field to the end on every key event, and returns false
 * so the key is still processed normally.
 */
package com.talnelio

import android.view.KeyEvent
import android.view.View

class ExpiryKeyListener(
    private val activity: CybersourcePaymentGatewayActivity
) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        activity.binding.expiryField.setSelection(activity.binding.expiryField.text.toString().length)
        return false
    }
}
