package com.dravirel.module.pojos

import java.io.Serializable

/** A product of the rated order. */
data class FeedbackDtoItem(
    var id: String? = null,
    var label: String? = null,
    var imageUrl: String? = null
) : Serializable
