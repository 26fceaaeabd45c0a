package com.dranebex.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dranebex.core.DranebexCore
import com.dranebex.core.models.KusWidgetType
import com.dranebex.ui.KusUiServiceLocator
import com.dranebex.ui.R
import com.dranebex.ui.ui.chathistory.KusChatHistoryViewModel
import com.dranebex.ui.ui.kb.rootcategory.KusKbRootCategoryViewModel
import com.dranebex.ui.ui.kb.rootcategory.KusKbViewModelFactory

/**
 * The support screen, started by [com.dranebex.ui.Dranebex]. Its extras say what to open first:
 * the widget type, a conversation, an article, or a new conversation with a default message.
 * It shows the chat greeting and the customer's conversations (KusChatHistoryViewModel) and the
 * knowledge base's top categories (KusKbRootCategoryViewModel); an article-only request shows the
 * knowledge base alone. Without an initialised Dranebex it closes.
 */
class KusMainActivity : AppCompatActivity() {

    /** What the screen was asked to open. */
    data class Request(
        val widgetType: KusWidgetType,
        val conversationId: String?,
        val articleId: String?,
        val defaultMessage: String?,
    )

    var request: Request? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        request = readRequest(intent)
        val core = try {
            DranebexCore.getInstance()
        } catch (e: Exception) {
            finish()
            return
        }
        setContentView(R.layout.kus_activity_main)
        val networkMonitor = KusUiServiceLocator.provideNetworkMonitor(this)
        val articleOnly = request?.widgetType == KusWidgetType.KB_ARTICLE_ONLY
        view<View>(R.id.kusChatSection).visibility = if (articleOnly) View.GONE else View.VISIBLE
        if (!articleOnly) showChat(core, networkMonitor)
        val kbViewModel = ViewModelProvider(
            this,
            KusKbViewModelFactory(core.kusKbProvider(), core.kusChatProvider(), networkMonitor),
        )[KusKbRootCategoryViewModel::class.java]
        val categories = view<LinearLayout>(R.id.kusKbCategories)
        kbViewModel.categories.observe(this) { list ->
            categories.removeAllViews()
            list?.forEach { category -> categories.addView(row(category.title ?: "")) }
        }
    }

    private fun showChat(core: DranebexCore, networkMonitor: com.dranebex.ui.utils.KusNetworkMonitor) {
        val viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = KusChatHistoryViewModel(
                core.kusChatProvider(),
                KusUiServiceLocator.provideConversationRepository(),
                networkMonitor = networkMonitor,
            ) as T
        })[KusChatHistoryViewModel::class.java]
        val teamName = view<TextView>(R.id.kusTeamName)
        val greeting = view<TextView>(R.id.kusGreeting)
        val waitMessage = view<TextView>(R.id.kusWaitMessage)
        val noConversations = view<TextView>(R.id.kusNoConversations)
        val conversations = view<LinearLayout>(R.id.kusConversations)
        viewModel.chatSettings.observe(this) { result ->
            result.dataOrNull?.teamName?.let { teamName.text = it }
        }
        viewModel.greetingText.observe(this) { greeting.text = it ?: "" }
        viewModel.waitingText.observe(this) {
            waitMessage.text = it ?: ""
            waitMessage.visibility = if (it.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        viewModel.emptyChatHistory.observe(this) { (isEmpty, _) ->
            noConversations.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
        viewModel.conversationList.observe(this) { list ->
            conversations.removeAllViews()
            list.forEach { conversation ->
                val title = conversation.title ?: ""
                val text = conversation.previewText?.let { getString(R.string.kus_conversation_row, title, it) } ?: title
                conversations.addView(row(text).apply { tag = conversation.id })
            }
        }
    }

    private fun <T : View> view(id: Int): T = findViewById<T>(id)!!

    private fun row(text: String) = TextView(this).apply {
        this.text = text
        setPadding(0, 16, 0, 16)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        request = readRequest(intent)
    }

    companion object {
        const val EXTRA_WIDGET_TYPE = "widget_type"
        const val EXTRA_CONVERSATION_ID = "openConversationWithId"
        const val EXTRA_ARTICLE_ID = "openArticleWithId"
        const val EXTRA_DEFAULT_MESSAGE = "openNewConversationWithDefaultMessage"

        fun readRequest(intent: Intent?): Request {
            val type = intent?.getStringExtra(EXTRA_WIDGET_TYPE)
                ?.let { name -> KusWidgetType.values().firstOrNull { it.name == name } }
                ?: KusWidgetType.DEFAULT
            return Request(
                widgetType = type,
                conversationId = intent?.getStringExtra(EXTRA_CONVERSATION_ID),
                articleId = intent?.getStringExtra(EXTRA_ARTICLE_ID),
                defaultMessage = intent?.getStringExtra(EXTRA_DEFAULT_MESSAGE),
            )
        }
    }
}
