package com.dranebex.core.models.kb

import com.squareup.moshi.JsonClass

/**
 * A knowledge base article. Its public web address is built from [lang], [slug] and [hash].
 */
@JsonClass(generateAdapter = true)
data class KusKbArticle(
    val articleId: String?,
    val title: String?,
    val body: String?,
    val lang: String?,
    val slug: String?,
    val hash: String?,
    val knowledgeBaseId: String? = null,
    val updatedAt: Long? = null,
)
