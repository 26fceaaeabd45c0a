/*
 * Hides the keyboard on every touch of the view it is attached to; returning false leaves the
 * touch unconsumed, so the view still handles it.
 */
package com.dravirel.module.feature_search.presentation.search

import android.view.MotionEvent
import android.view.View
import com.dravirel.module.utils.AppUtils

internal class HideKeyboardTouchListener(private val fragment: SearchFragment) :
    View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        AppUtils.hideKeyboard(fragment.activity)
        return false
    }
}
