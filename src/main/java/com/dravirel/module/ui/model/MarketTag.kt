package com.dravirel.module.ui.model

import java.io.Serializable

/** A market tag from the services response: a store group the home page offers as a chip. */
data class MarketTag(
    val id: String,
    val name: String,
    val imageUrl: String? = null
) : Serializable
