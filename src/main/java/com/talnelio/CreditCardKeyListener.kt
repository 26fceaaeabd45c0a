package com.talnelio

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText

/** Keeps the cursor at the end of the card number field; the key itself goes on to the field. */
class CreditCardKeyListener(private val activity: Activity) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        (v as? EditText)?.let { it.setSelection(it.text.length) }
        return false
    }
}
