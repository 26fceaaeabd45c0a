package com.dravirel.module.ui.model

import java.io.Serializable

/** A market tag from the services response: a store group the home page offers as a chip. */
data class MarketTag(
    val id: String,
    val name: String,
    val imageUrl: String? = null
) : Serializable {
    /** Whether the tag is picked as a filter on the home screen (kept in step with the cuisines). */
    var isSelected: Boolean = false
}
