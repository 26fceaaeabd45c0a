// Stand-in for SimpleRatingBar (com.github.ome450901:SimpleRatingBar, package com.willy.ratingbar),
// which Maven Central does not serve. Here: the rating bar contract (minified name) and its change
// listener a_3, whose a(rating) is called whenever the rating changes.
package com.willy.ratingbar

interface a_2 {
    fun interface a_3 {
        fun a(rating: Float)
    }

    fun setOnRatingChangeListener(listener: a_3?)
}
