/*
 * Caps the list's measured height at 60 percent of AppUtils.screenWidth by replacing the parent's
 * height spec with AT_MOST, so a 1080-pixel-wide screen allows at most 648 pixels.
 */
package com.dravirel.module.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.utils.AppUtils

class MyRecyclerView constructor(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs){

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec((AppUtils.screenWidth * 0.6).toInt(), View.MeasureSpec.AT_MOST))
    }
}
