package com.dravirel.module.ui.utils

import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        DebouncedClickListener.lastClickTime = 0
    }

    @Test
    fun aSecondClickWithinHalfASecondIsIgnoredAndOneAfterItIsHandled() {
        val view = View(RuntimeEnvironment.getApplication())
        view.setOnClickListener(listener)
        view.performClick()
        view.performClick()
        assertEquals(1, handled)

        DebouncedClickListener.lastClickTime = System.currentTimeMillis() - 500
        view.performClick()
        assertEquals(2, handled)
    }
}
