package com.dravirel.module.pojos

/** A question of the order feedback and the rating given to it (as text, e.g. "4.0"). */
data class Questionnaire(
    var id: String? = null,
    var question: String? = null,
    var rating: String? = null
)
