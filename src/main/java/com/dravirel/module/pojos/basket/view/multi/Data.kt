/*
 * Holds a basket summary, with per-store baskets in a string-keyed map and overall totals.
 */
package com.dravirel.module.pojos.basket.view.multi

data class Data(
    val id: String?,
    val items: Map<String,Items>?,
    val itemsCount: Int?,
    val quantity: Int?,
    val totalPrice: Double?,
    val userUid: String?
)
