package com.dravirel.module.pojos

/** The rating of one product of a rated order. */
data class ProductRatingParam(
    var productId: String?,
    var label: String?,
    var rating: Double,
    var comments: String?
)
