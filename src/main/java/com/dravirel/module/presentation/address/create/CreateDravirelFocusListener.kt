/*
 * Switches the create-address fragment into search mode whenever the watched view gains focus.
 * Losing focus does nothing.
 */
package com.dravirel.module.presentation.address.create

import android.view.View

class CreateDravirelFocusListener(
    private val fragment: CreateDravirelFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        fragment.apply {
            if(hasFocus) showSearchMode()
        }
    }
}
