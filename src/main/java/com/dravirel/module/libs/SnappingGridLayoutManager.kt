package com.dravirel.module.libs

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SnappingGridLayoutManager(context: Context, spanCount:Int) : GridLayoutManager(context,spanCount) {
    /**
     * Milliseconds to scroll one inch. calculateSpeedPerPixel divides it by densityDpi to get
     * milliseconds per pixel.
     */
    private var millisInSnappingPosition: Float = 15f

    /**
     * A new scroller is built per call, since each one is started for a single target position.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val scroller = GridSnapScroller(recyclerView.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    inner class GridSnapScroller(context: Context) : LinearSmoothScroller(context) {

        /**
         * At 480 dpi, 15 / 480 ≈ 0.031 ms per pixel, so a 1000-pixel scroll takes about 31 ms.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return millisInSnappingPosition / displayMetrics.densityDpi
        }

        /**
         * Delegates to the outer manager so the scroll direction follows its orientation.
         */
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            return this@SnappingGridLayoutManager.computeScrollVectorForPosition(targetPosition)
        }

        // Snaps the target view to the start
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }

    }
}
