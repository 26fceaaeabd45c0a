// Stand-in for SimpleRatingBar (com.github.ome450901:SimpleRatingBar, package com.willy.ratingbar),
// which Maven Central does not serve. Here: the base rating bar (minified name a), a real
// RatingBar view (stars, touch, rating, numStars, stepSize from the android: attributes) that
// also reports rating changes to an a_2.a_3 listener.
package com.willy.ratingbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

open class a @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.ratingBarStyle
) : AppCompatRatingBar(context, attrs, defStyleAttr), a_2 {

    /** [listener] hears every rating change, by touch or by setRating; null stops it. */
    override fun setOnRatingChangeListener(listener: a_2.a_3?) {
        onRatingBarChangeListener = if (listener == null) null else OnRatingBarChangeListener { _, rating, _ -> listener.a(rating) }
    }

    /**
     * [listener] hears every rating change with the bar, the new rating and whether the user made
     * it (the library's OnRatingChangeListener form); replaces any listener set before.
     */
    fun setOnRatingChangeListener(listener: (a, Float, Boolean) -> Unit) {
        onRatingBarChangeListener = OnRatingBarChangeListener { _, rating, fromUser -> listener(this, rating, fromUser) }
    }
}
