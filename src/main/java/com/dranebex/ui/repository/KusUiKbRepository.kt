package com.dranebex.ui.repository

import com.dranebex.core.models.kb.KusKbArticle
import java.util.concurrent.ConcurrentHashMap

/**
 * Articles already opened in the knowledge base screens, by article id.
 */
internal class KusUiKbRepository {
    private val articles = ConcurrentHashMap<String, KusKbArticle>()

    fun getArticle(articleId: String): KusKbArticle? = articles[articleId]

    fun putArticle(article: KusKbArticle) {
        article.articleId?.let { articles[it] = article }
    }

    fun clear() = articles.clear()
}
