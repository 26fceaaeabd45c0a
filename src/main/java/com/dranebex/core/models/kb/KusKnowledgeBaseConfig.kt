package com.dranebex.core.models.kb

import com.squareup.moshi.JsonClass

/**
 * Settings of a knowledge base: its custom [domain], if any, and the article survey.
 */
@JsonClass(generateAdapter = true)
data class KusKnowledgeBaseConfig(
    val id: String?,
    val domain: Domain?,
    val articleSurvey: ArticleSurvey?,
) {
    @JsonClass(generateAdapter = true)
    data class Domain(
        val domainName: String?,
    )

    /**
     * What is asked after a rating: a confirmation, and after a negative one optionally reasons
     * to pick and a written comment.
     */
    @JsonClass(generateAdapter = true)
    data class ArticleSurvey(
        val suggestedReasonsEnabled: Boolean?,
        val writtenFeedbackEnabled: Boolean?,
        val suggestedReasons: List<SuggestedReason?>?,
        val positiveConfirmationMessage: String?,
        val negativeConfirmationMessage: String?,
    )

    /**
     * One reason offered after a negative rating: [displayText] is shown, [value] is sent.
     */
    @JsonClass(generateAdapter = true)
    data class SuggestedReason(
        val displayText: String?,
        val value: String?,
    )
}
