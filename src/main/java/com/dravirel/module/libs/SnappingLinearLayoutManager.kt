/*
 * Makes smooth scrolling in a linear list stop with the target item's top edge at the top of the
 * list. Each smoothScrollToPosition call builds a LinearSnapScroller, and the scroller asks the
 * outer manager for the direction toward the target.
 */
package com.dravirel.module.libs

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SnappingLinearLayoutManager : LinearLayoutManager {

    /**
     * Layout is never reversed, because reverseLayout is passed as false.
     */
    constructor(context: Context, orientation: Int) : super(context, orientation, false)

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State,
                                        position: Int) {
        // A new scroller is built for every request, using the RecyclerView's context.
        val linearSmoothScroller = LinearSnapScroller(recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    /**
     * The speed per pixel is not overridden here, so the scroller moves at the library's default
     * speed.
     */
    inner class LinearSnapScroller(context: Context) :
        LinearSmoothScroller(
            context
        ) {

        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            // The direction comes from the layout manager, so a target that is off screen can
            // still be reached.
            return this@SnappingLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
        }

        // Snaps the target view to the start
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }
}
