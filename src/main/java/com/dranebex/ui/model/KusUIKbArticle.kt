/*
 * Maps a knowledge base article to the model the article screen shows, copying all six fields
 * unchanged, nulls included.
 */
package com.dranebex.ui.model

import com.dranebex.core.models.kb.KusKbArticle

/**
 * An article as the article screen shows it.
 */
data class KusUIKbArticle(
    val articleId: String?,
    val title: String?,
    val body: String?,
    val lang: String?,
    val slug: String?,
    val hash: String?,
)

fun KusKbArticle.asUIModel(): KusUIKbArticle = KusUIKbArticle(
    articleId = articleId,
    title = title,
    body = body,
    lang = lang,
    slug = slug,
    hash = hash,
)
