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
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.TestBackend
import backend.BackendStandIn
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import java.net.URL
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
        tap(awaitValue { chat.takeIf { it.isShown } }!!)
        val support = next(main, KusMainActivity::class.java)
        assertNotNull(awaitValue { shown(support, "Hi! How can we help you today?") })
        return support
    }

    private fun shown(activity: Activity, text: String): Boolean? =
        true.takeIf { text in texts(activity.window.decorView) }

    private fun await(activity: Activity, text: String) =
        assertNotNull(texts(activity.window.decorView).toString(), awaitValue { shown(activity, text) })

    private fun tap(activity: Activity, text: String) =
        tap(awaitValue { activity.window.decorView.touchables.firstOrNull { it is TextView && it.text.toString() == text } }!!)

    private fun send(support: KusMainActivity, text: String) {
        support.findViewById<EditText>(R.id.kusMessageInput).setText(text)
        tap(support.findViewById<TextView>(R.id.kusSend))
    }

    /** The stand-in's answer to a GET of its chat route [path] (for the current customer). */
    private fun standIn(backend: BackendStandIn, path: String): JsonObject =
        URL(backend.baseUrl() + path).openStream().reader().use { JsonParser.parseReader(it).asJsonObject }

    /** The conversation [id] as the stand-in keeps it. */
    private fun stored(backend: BackendStandIn, id: String) = standIn(backend, "c/v1/chat/conversations/$id")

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

        // Opening the conversation stored a read receipt on its meta channel; typing in it
        // signals the agents on its shared channel, and the agent's typing shows here.
        val id = awaitValue { backend.requests().firstOrNull { it.method == "GET" && it.path.startsWith("/c/v1/chat/conversations/conv-") } }!!
            .path.removePrefix("/c/v1/chat/conversations/").substringBefore('/')
        assertNotNull(awaitValue { stored(backend, id)["customerReadAt"] })
        support.findViewById<EditText>(R.id.kusMessageInput).setText("Thanks")
        assertNotNull(awaitValue { stored(backend, id)["customerTyping"]?.asString?.takeIf { it == "CUSTOMER_TYPING_STARTED" } })
        support.findViewById<EditText>(R.id.kusMessageInput).setText("")
        assertNotNull(awaitValue { stored(backend, id)["customerTyping"]?.asString?.takeIf { it == "CUSTOMER_TYPING_ENDED" } })
        // The agent Maya's client, on the org's shared keys.
        val agent = PubNub(PNConfiguration().apply { publishKey = "pub-shared"; subscribeKey = "sub-shared"; uuid = "agent-1" })
        val customer = standIn(backend, "c/v1/tracking/tokens/current")["customerId"].asString
        val shared = "shrd-convo-stand-in-org.cust-$customer.convo-$id"
        agent.signal(shared, "USER_TYPING_STARTED").sync()
        await(support, "Maya is typing…")
        agent.signal(shared, "USER_TYPING_ENDED").sync()
        assertNotNull(awaitValue { true.takeIf { !support.findViewById<TextView>(R.id.kusTyping).isShown } })

        // The agent sends two pictures: the second opens in the image viewer, the second of two.
        backend.sendChatAttachment(id, "basket.jpg", "image/jpeg")
        backend.sendChatAttachment(id, "receipt.png", "image/png")
        tap(support, "Maya: receipt.png")
        val header = support.findViewById<TextView>(R.id.kusImageViewerHeader)
        assertNotNull(awaitValue { header.takeIf { it.isShown && it.text.toString() == "2 / 2" } })

        // End chat closes the conversation at the backend; the screen takes no more messages.
        tap(support, "End chat")
        assertNotNull(awaitValue { shown(support, "This chat has ended") })
        val ended = backend.requests().single { it.method == "PATCH" && it.path.startsWith("/c/v1/chat/conversations/") }
        assertEquals("done", ended.body!!.asJsonObject["status"].asString)
        assertFalse(support.findViewById<TextView>(R.id.kusSend).isShown)
        // The satisfaction survey comes after the end; the answer reaches the stand-in.
        await(support, "How satisfied are you with this chat?")
        tap(support, "Satisfied")
        await(support, "Your rating: Satisfied")
        assertEquals("Satisfied", awaitValue { stored(backend, id)["satisfactionResponse"] }!!.asJsonObject["rating"].asString)

        // The knowledge base on the same screen (one start per test class: the app keeps its
        // singletons for the life of the process).
        tap(support, "Orders")
        tap(support, "How do I track my order?")
        await(support, "Open Orders from the menu and tap the order to see the driver on the map.")
        tap(support.findViewById<TextView>(R.id.kusArticleOpen))
        val link = awaitValue { shadowOf(support).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertTrue(link!!.dataString!!.endsWith("/en/track-my-order-a1b2c3"))

        // Not helpful: the survey's reason and text go to the feedback the first answer made.
        tap(support.findViewById<TextView>(R.id.kusArticleNotHelpful))
        tap(awaitValue { support.window.decorView.touchables.firstOrNull { it is CheckBox && it.text == "It is out of date" } }!!)
        support.findViewById<EditText>(R.id.kusArticleWrittenFeedback).setText("The map moved to Orders")
        tap(support.findViewById<TextView>(R.id.kusArticleSubmitFeedback))
        await(support, "Thanks, we will improve this article.")
        val post = backend.requests().single { it.method == "POST" && it.path == "/p/v1/kb/articles/art-1/feedback" }
        assertEquals("NEGATIVE", post.body!!.asJsonObject["rating"].asString)
        val patch = backend.requests().single { it.method == "PATCH" && it.path.startsWith("/p/v1/kb/articles/art-1/feedback/") }
        assertEquals("The map moved to Orders", patch.body!!.asJsonObject["writtenFeedback"].asString)
        assertEquals("outdated", patch.body!!.asJsonObject["suggestedReasons"].asJsonArray.single().asString)

        // The search lists only the articles that hold the term.
        support.findViewById<EditText>(R.id.kusKbSearchInput).setText("refund")
        tap(support.findViewById<TextView>(R.id.kusKbSearch))
        await(support, "When will I get my refund?")
        assertFalse(shown(support, "Can I change my delivery address?") == true)
    }
}
