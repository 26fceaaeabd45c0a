package com.dravirel.module

import android.widget.TextView
import com.dranebex.ui.R
import com.dranebex.ui.activities.KusMainActivity
import com.dravirel.module.presentation.home.HomeFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.next
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SupportChatHoursTest {

    /** A holiday in the org's business schedule: support opens with the off-hours message. */
    @Test
    fun outOfHoursSupportShowsTheOffHoursMessage() {
        val backend = TestBackend.start()
        val now = System.currentTimeMillis()
        backend.addChatHoliday("Staff day", now - 3_600_000, now + 3_600_000)
        val main = signIn(backend)
        val chat = screen(main, HomeFragment::class.java)!!.binding.chatButton
        awaitValue { chat.takeIf { it.isShown } }!!.performClick()
        val support = next(main, KusMainActivity::class.java)
        val away = "We are away right now; leave a message and we will answer when we are back."
        assertNotNull(texts(support.window.decorView).toString(),
            awaitValue { true.takeIf { away in texts(support.window.decorView) } })
        assertFalse("Hi! How can we help you today?" in texts(support.window.decorView))
        assertFalse(support.findViewById<TextView>(R.id.kusWaitMessage).isShown)
        val schedule = backend.requests().single { it.path == "/p/v1/schedules/schedule-1" }
        assertEquals("holidays", schedule.query["include"])
    }
}
