package com.dravirel.module.domain.model.response

/** Whether the checkout lists the available promo codes. */
data class ShowPromoCodeListing(
    var title: String? = null,
    var value: Boolean = false
)
