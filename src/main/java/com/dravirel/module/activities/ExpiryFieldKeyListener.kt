package com.dravirel.module.activities

import android.view.KeyEvent
import android.view.View

class ExpiryFieldKeyListener(private val activity: AddCreditCardActivity) :
    View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Keeps the cursor at the end of the expiry text
        activity.binding.expiryField.setSelection(
            activity.binding.expiryField.text.toString().length
        )
        // Returning false leaves the key unconsumed, so the field still handles it normally.
        return false
    }

}
