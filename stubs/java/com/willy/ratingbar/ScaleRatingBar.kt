// Stand-in for SimpleRatingBar (com.github.ome450901:SimpleRatingBar, package com.willy.ratingbar),
// which Maven Central does not serve. Here: the rating bar that layouts place; a real RatingBar
// view (see a) that, like the original, gives a short scale bounce when the user changes it.
package com.willy.ratingbar

import android.content.Context
import android.util.AttributeSet

class ScaleRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.ratingBarStyle
) : a(context, attrs, defStyleAttr) {

    override fun onTouchEvent(event: android.view.MotionEvent): Boolean {
        if (isEnabled && !isIndicator && event.action == android.view.MotionEvent.ACTION_UP) {
            animate().cancel()
            scaleX = 1.1f
            scaleY = 1.1f
            animate().scaleX(1f).scaleY(1f).setDuration(150L).start()
        }
        return super.onTouchEvent(event)
    }
}
