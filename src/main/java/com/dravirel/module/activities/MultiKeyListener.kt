package com.dravirel.module.activities

import android.view.KeyEvent
import android.view.View

/**
 * Kind 0 expects an AddCreditCardActivity target (other kinds served the MoEngage in-app SDK's
 * own views, which the SDK handles itself, and return false here).
 */
class MultiKeyListener(private val target: Any, private val kind: Int) :
    View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        when (kind) {
            0 -> {
                val activity = target as AddCreditCardActivity
                // Keeps the cursor at the end of the card number text
                activity.binding.creditCardField.setSelection(
                    activity.binding.creditCardField.text.toString().length
                )
                // False lets the card field still handle the key.
                return false
            }
        }
        return false
    }

}
