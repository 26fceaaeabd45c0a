/*
 * Holds one store's basket items with their count, quantity and total price; every field is
 * nullable.
 */
package com.dravirel.module.pojos.basket.manage

data class Data(
    val items: List<Item?>?,
    val itemsCount: Int?,
    val quantity: Int?,
    val slug: String?,
    val storeId: String?,
    val storeName: String?,
    val totalPrice: Double?
)
