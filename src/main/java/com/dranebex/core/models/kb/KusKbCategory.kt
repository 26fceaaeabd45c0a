package com.dranebex.core.models.kb

import com.squareup.moshi.JsonClass

/**
 * A knowledge base category with its child categories and articles.
 */
@JsonClass(generateAdapter = true)
data class KusKbCategory(
    val categoryId: String?,
    val title: String?,
    val description: String?,
    val lang: String?,
    val subcategories: List<KusKbCategory>?,
    val articles: List<KusKbArticle>?,
)
