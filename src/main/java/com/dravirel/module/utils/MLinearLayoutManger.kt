package com.dravirel.module.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical LinearLayoutManager that survives adapter changes during layout: an inconsistency
 * (the adapter changed under it) is dropped instead of crashing the list.
 */
class MLinearLayoutManger(context: Context? = null) : LinearLayoutManager(context) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // the data changed while laying out; the next layout pass shows it
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean = false
}
