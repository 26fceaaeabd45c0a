/*
 * Request body carrying a feedback text and a list of suggested reasons, both optional.
 */
package com.dranebex.core.models.kb

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class KusArticleFeedbackPatchBody(
    val writtenFeedback: String?,
    val suggestedReasons: List<String>?
)
