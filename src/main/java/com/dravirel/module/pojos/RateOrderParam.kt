package com.dravirel.module.pojos

/** Body of the rate-order call. */
data class RateOrderParam(
    var orderUid: String?,
    var storeRating: Double?,
    var comments: String?,
    var productsRatings: List<ProductRatingParam>?,
    var predefinedFeedback: List<PredefinedFeedback>?,
    var questionnaire: List<Questionnaire>?
)
