package com.dranebex.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dranebex.core.models.KusWidgetType

/**
 * The support screen, started by [com.dranebex.ui.Dranebex]. Its extras say what to open first:
 * the widget type, a conversation, an article, or a new conversation with a default message.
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
