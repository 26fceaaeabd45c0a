/*
 * Debounced click handler that has ViewRouter open item suggestions for its activity.
 */
package com.dravirel.module.ui.utils

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dravirel.module.ui.model.ViewRouter

class SuggestClickListener(context: FragmentActivity) : DebouncedClickListener() {
    val context: Context = context

    override fun onDebouncedClick(v: View) {
        // This cast cannot fail, because the constructor only accepts a FragmentActivity.
        ViewRouter.instance.suggestItems(context as FragmentActivity)
    }
}
