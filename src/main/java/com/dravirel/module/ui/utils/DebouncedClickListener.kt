package com.dravirel.module.ui.utils

import android.view.View

abstract class DebouncedClickListener : View.OnClickListener {
    abstract fun onDebouncedClick(v: View)

    // Ignores a click that comes within 500 ms of the last handled one, across all listeners
    final override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (lastClickTime == 0L || now - lastClickTime >= 500) {
            onDebouncedClick(v)
            // The time is taken after the handler returns, so a slow handler lengthens the window.
            lastClickTime = System.currentTimeMillis()
        }
    }

    companion object {
        /**
         * Shared by every subclass instance; 0 means no click handled yet.
         */
        var lastClickTime: Long = 0
    }
}
