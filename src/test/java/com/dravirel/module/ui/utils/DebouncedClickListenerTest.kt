/*
 * Checks that a click reaching DebouncedClickListener within half a second of the last handled one
 * is dropped, by setting its static lastClickTime directly.
 */
package com.dravirel.module.ui.utils

import android.app.Activity
import android.view.View
import android.widget.TextView
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.dravirel.module.testing.AppStart.tap

@RunWith(RobolectricTestRunner::class)
class DebouncedClickListenerTest {
    private var handled = 0
    private val listener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            handled++
        }
    }

    @Before
    fun noClickYet() {
        // The click time is static and shared, so it is reset here; otherwise a tap from an
        // earlier test could swallow the first tap.
        DebouncedClickListener.lastClickTime = 0
    }

    @Test
    fun aSecondClickWithinHalfASecondIsIgnoredAndOneAfterItIsHandled() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = TextView(screen).apply { text = "Tap"; screen.setContentView(this) }
        view.setOnClickListener(listener)
        tap(view)
        tap(view)
        assertEquals(1, handled)

        // Backdating the last click by 500 ms puts the next tap outside the window.
        DebouncedClickListener.lastClickTime = System.currentTimeMillis() - 500
        tap(view)
        assertEquals(2, handled)
    }
}
