package com.dravirel.module.pojos

/** A ready-made feedback text that the user can tick when rating an order. */
data class PredefinedFeedback(
    var id: String? = null,
    var label: String? = null,
    var isSelected: Boolean = false
)
