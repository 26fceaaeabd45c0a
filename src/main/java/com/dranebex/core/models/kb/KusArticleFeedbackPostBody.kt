/*
 * Request body with a required rating and an optional knowledge base id.
 */
package com.dranebex.core.models.kb

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class KusArticleFeedbackPostBody(
    val rating: KusRating,
    val knowledgeBaseId: String?
)
