/*
 * Holds a single store's basket, with its list of Item lines, store identifiers and the count,
 * quantity and price totals.
 */
package com.dravirel.module.pojos.basket.view.multi

data class Items(
    val id: String?,
    val items: List<Item>?,
    val itemsCount: Int?,
    val quantity: Int?,
    val slug: String?,
    val storeId: String?,
    val storeName: String?,
    val totalPrice: Double?,
    val userUid: String?
)
