/*
 * Holds item lists, counts, store details and a total price as nullable values.
 */
package com.dravirel.module.pojos.basket.view.single

/**
 * Only itemsCount is a var, so it can be changed in place.
 */
data class Data(
    val items: List<Item>?,
    val missingItems: List<Item>?,
    var itemsCount: Int?,
    val quantity: Int?,
    val slug: String?,
    val storeId: String?,
    val storeName: String?,
    val totalPrice: Double?
)
