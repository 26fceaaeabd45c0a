package com.dravirel.module.pojos

import java.io.Serializable

/**
 * What the feedback sheet asks about a finished order: how it is rated, the ready-made positive
 * and negative texts, the products to rate and the questionnaire.
 */
class FeedbackDto : Serializable {
    var orderUid: String = ""
    var storeId: String? = null
    var ratingEnabled: Boolean? = null
    var ratingType: RatingType? = null
    var positiveFeedback: MutableList<PredefinedFeedback>? = null
    var negativeFeedback: MutableList<PredefinedFeedback>? = null
    var items: List<FeedbackDtoItem>? = null
    var questionnaire: List<Questionnaire>? = null
    var showQuestionnaire: Boolean = false
}
