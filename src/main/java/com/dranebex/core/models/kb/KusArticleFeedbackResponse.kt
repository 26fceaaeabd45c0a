/*
 * Holds a parsed feedback record; id is transient, so the JSON adapter never reads or writes it,
 * and it starts as an empty string.
 */
package com.dranebex.core.models.kb

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KusArticleFeedbackResponse internal constructor(
    @Transient var id: String = "",
    val rating: KusRating,
    val suggestedReasons: List<String>?,
    val writtenFeedback: String?
)
