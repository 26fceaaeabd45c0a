package com.dranebex.core.models.kb

/**
 * The customer's verdict on a knowledge base article.
 */
enum class KusRating {
    POSITIVE,
    NEGATIVE,
}
