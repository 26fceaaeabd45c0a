/*
 * Hides the soft keyboard on every touch of the watched view. It returns false, so the view still
 * handles the touch normally.
 */
package com.dravirel.module.presentation.address.create

import android.view.MotionEvent
import android.view.View
import com.dravirel.module.utils.AppUtils

class CreateDravirelTouchListener(
    private val fragment: CreateDravirelFragment
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        AppUtils.hideKeyboard(fragment.requireActivity())
        return false
    }
}
