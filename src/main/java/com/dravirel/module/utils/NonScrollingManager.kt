package com.dravirel.module.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** A vertical list that does not scroll by itself (it sits inside a scrolling parent). */
class NonScrollingManager(context: Context? = null) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean = false
}
