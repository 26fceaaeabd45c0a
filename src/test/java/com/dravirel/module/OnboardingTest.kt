/*
 * Signs in against a TestBackend and then walks the onboarding activity that is started from the
 * main activity. It reads each page's headline from the ViewPager2 and checks that the end button
 * is visible only on the last page. Finally, tapping that button must finish the activity.
 */
package com.dravirel.module

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dravirel.module.activities.OnBoardingActivity
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.started
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.TestBackend
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @Test
    fun theOnboardingPagesFromTheBackendPageThroughToTheEnd() {
        val backend = TestBackend.start()
        val main = signIn(backend)
        // Five seconds after a first sign-in the onboarding opens with the backend's pages.
        val onboarding = started(main, OnBoardingActivity::class.java)
        val pager = onboarding.findViewById<ViewPager2>(R.id.on_boarding_view_pager)
        val titles = mutableListOf<String>()
        // Each pass waits until the pager sits on the page at index and that page's view holder
        // exists, then moves forward by one.
        repeat(3) { index ->
            val page = awaitValue {
                (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(index)?.itemView?.takeIf { pager.currentItem == index }
            }!!
            titles += page.findViewById<TextView>(R.id.tvScreenHeadline).text.toString()
            // The last page offers the button that ends the onboarding.
            if (index > 0) assertEquals(if (index == 2) View.VISIBLE else View.INVISIBLE, onboarding.binding.nextButton.visibility)
            // Tapping the left arrow moves the pager forward, as the next pass expects index plus
            // one.
            if (index < 2) tap(onboarding.binding.leftArrow)
        }
        assertEquals(listOf("Everything nearby", "Pick your time", "Track your order"), titles)
        tap(onboarding.binding.nextButton)
        assertTrue(onboarding.isFinishing)
    }
}
