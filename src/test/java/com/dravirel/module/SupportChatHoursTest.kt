package com.dravirel.module

import android.widget.EditText
import android.widget.TextView
import com.dranebex.ui.R
import com.dranebex.ui.activities.KusMainActivity
import com.dravirel.module.presentation.home.HomeFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.next
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SupportChatHoursTest {

    /**
     * The text is set before the tap so that the send button has a message to send.
     */
    private fun send(support: KusMainActivity, text: String) {
        support.findViewById<EditText>(R.id.kusMessageInput).setText(text)
        tap(support.findViewById<TextView>(R.id.kusSend))
    }

    /**
     * A holiday in the org's business schedule: support opens with the off-hours message. Then the
     * customer's tracking token expires at the backend.
     */
    @Test
    fun outOfHoursSupportAndAnExpiredTrackingToken() {
        val backend = TestBackend.start()
        val now = System.currentTimeMillis()
        // The holiday runs from one hour (3,600,000 ms) before now to one hour after, so the
        // moment support opens falls inside it.
        backend.addChatHoliday("Staff day", now - 3_600_000, now + 3_600_000)
        val main = signIn(backend)
        val chat = screen(main, HomeFragment::class.java)!!.binding.chatButton
        tap(awaitValue { chat.takeIf { it.isShown } }!!)
        val support = next(main, KusMainActivity::class.java)
        val away = "We are away right now; leave a message and we will answer when we are back."
        assertNotNull(texts(support.window.decorView).toString(),
            awaitValue { true.takeIf { away in texts(support.window.decorView) } })
        assertFalse("Hi! How can we help you today?" in texts(support.window.decorView))
        assertFalse(support.findViewById<TextView>(R.id.kusWaitMessage).isShown)
        // single() also fails the test unless this schedule was fetched exactly once.
        val schedule = backend.requests().single { it.path == "/p/v1/schedules/schedule-1" }
        assertEquals("holidays", schedule.query["include"])

        // The expired token is refused (401) and cleared: the first message is not taken; the next
        // call fetches a new token and the message goes through with it.
        backend.expireChatToken()
        tap(support.findViewById<TextView>(R.id.kusNewConversation))
        send(support, "Is anyone there?")
        // The first conversation POST is the one made with the expired token. It is kept to
        // compare its token and to locate later requests.
        val refused = awaitValue { backend.requests().firstOrNull { it.method == "POST" && it.path == "/c/v1/chat/conversations" } }!!
        send(support, "Is anyone there?")
        assertNotNull(awaitValue { true.takeIf { "You: Is anyone there?" in texts(support.window.decorView) } })
        val posts = backend.requests().filter { it.method == "POST" && it.path == "/c/v1/chat/conversations" }
        // Exactly two POSTs, one per send, so the refused message was not resent on its own.
        assertEquals(2, posts.size)
        // dropWhile compares by identity to skip everything before the refused POST, so only a
        // token fetch made after the refusal counts.
        assertTrue(backend.requests().dropWhile { it !== refused }.any { it.path == "/c/v1/tracking/tokens/current" })
        val token = posts[1].headers["x-dranebex-tracking-token"]!!
        assertTrue(token.startsWith("tt-") && token != refused.headers["x-dranebex-tracking-token"])
    }
}
