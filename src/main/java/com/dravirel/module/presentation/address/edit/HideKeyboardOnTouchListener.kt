/*
 * Touch listener that closes the soft keyboard whenever its view is touched.
 */
package com.dravirel.module.presentation.address.edit

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

internal class HideKeyboardOnTouchListener(private val fragment: EditDravirelFragment) :
    View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        fragment.hideKeyboard(fragment.requireActivity())
        // Returning false leaves the touch unconsumed, so the view's normal touch handling still
        // runs.
        return false
    }
}
