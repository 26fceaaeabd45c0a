package com.dravirel.module

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.dranebex.ui.activities.KusMainActivity
import com.dravirel.module.presentation.home.HomeFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.next
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.TestBackend
import com.dranebex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SupportChatTest {

    /** A signed-in user's home chat button opens support with the backend's greeting. */
    private fun openSupport(): KusMainActivity {
        val main = signIn(TestBackend.start())
        val chat = screen(main, HomeFragment::class.java)!!.binding.chatButton
        awaitValue { chat.takeIf { it.isShown } }!!.performClick()
        val support = next(main, KusMainActivity::class.java)
        assertNotNull(awaitValue { shown(support, "Hi! How can we help you today?") })
        return support
    }

    private fun shown(activity: Activity, text: String): Boolean? =
        true.takeIf { text in texts(activity.window.decorView) }

    private fun await(activity: Activity, text: String) =
        assertNotNull(texts(activity.window.decorView).toString(), awaitValue { shown(activity, text) })

    private fun tap(activity: Activity, text: String) =
        awaitValue { activity.window.decorView.touchables.firstOrNull { it is TextView && it.text.toString() == text } }!!
            .performClick()

    private fun send(support: KusMainActivity, text: String) {
        support.findViewById<EditText>(R.id.kusMessageInput).setText(text)
        support.findViewById<TextView>(R.id.kusSend).performClick()
    }

    @Test
    fun aNewConversationGetsTheAgentsRepliesAndTheKnowledgeBaseTakesFeedback() {
        val support = openSupport()
        val backend = TestBackend.start()
        tap(support, "New conversation")
        send(support, "Where is my order? It is late.")
        // The stand-in's agent answers on the conversation's realtime channel.
        assertNotNull(awaitValue { shown(support, "Maya: Maya here. This article may help: How do I track my order?") })
        assertTrue(shown(support, "You: Where is my order? It is late.")!!)
        val created = backend.requests().single { it.method == "POST" && it.path == "/c/v1/chat/conversations" }
        assertEquals("Where is my order? It is late.", created.body!!.asJsonObject["body"].asString)
        assertTrue(created.headers["x-dranebex-tracking-token"]!!.startsWith("tt-"))

        // A second message: its answer comes only through the realtime channel.
        send(support, "Can I change the address?")
        assertNotNull(awaitValue { shown(support, "Maya: Maya here. This article may help: Can I change my delivery address?") })
        val sent = backend.requests().single { it.method == "POST" && it.path == "/c/v1/chat/messages" }
        assertEquals("Can I change the address?", sent.body!!.asJsonObject["body"].asString)
        assertEquals(1, backend.requests().count { it.path.endsWith("/messages") && it.method == "GET" })

        // End chat closes the conversation at the backend; the screen takes no more messages.
        tap(support, "End chat")
        assertNotNull(awaitValue { shown(support, "This chat has ended") })
        val ended = backend.requests().single { it.method == "PATCH" && it.path.startsWith("/c/v1/chat/conversations/") }
        assertEquals("done", ended.body!!.asJsonObject["status"].asString)
        assertFalse(support.findViewById<TextView>(R.id.kusSend).isShown)

        // The knowledge base on the same screen (one start per test class: the app keeps its
        // singletons for the life of the process).
        tap(support, "Orders")
        tap(support, "How do I track my order?")
        await(support, "Open Orders from the menu and tap the order to see the driver on the map.")
        support.findViewById<TextView>(R.id.kusArticleOpen).performClick()
        val link = awaitValue { shadowOf(support).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertTrue(link!!.dataString!!.endsWith("/en/track-my-order-a1b2c3"))

        // Not helpful: the survey's reason and text go to the feedback the first answer made.
        support.findViewById<TextView>(R.id.kusArticleNotHelpful).performClick()
        awaitValue { support.window.decorView.touchables.firstOrNull { it is CheckBox && it.text == "It is out of date" } }!!
            .performClick()
        support.findViewById<EditText>(R.id.kusArticleWrittenFeedback).setText("The map moved to Orders")
        support.findViewById<TextView>(R.id.kusArticleSubmitFeedback).performClick()
        await(support, "Thanks, we will improve this article.")
        val post = backend.requests().single { it.method == "POST" && it.path == "/p/v1/kb/articles/art-1/feedback" }
        assertEquals("NEGATIVE", post.body!!.asJsonObject["rating"].asString)
        val patch = backend.requests().single { it.method == "PATCH" && it.path.startsWith("/p/v1/kb/articles/art-1/feedback/") }
        assertEquals("The map moved to Orders", patch.body!!.asJsonObject["writtenFeedback"].asString)
        assertEquals("outdated", patch.body!!.asJsonObject["suggestedReasons"].asJsonArray.single().asString)

        // The search lists only the articles that hold the term.
        support.findViewById<EditText>(R.id.kusKbSearchInput).setText("refund")
        support.findViewById<TextView>(R.id.kusKbSearch).performClick()
        await(support, "When will I get my refund?")
        assertFalse(shown(support, "Can I change my delivery address?") == true)
    }
}
