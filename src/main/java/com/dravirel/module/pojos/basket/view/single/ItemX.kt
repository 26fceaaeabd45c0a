/*
 * Holds nullable group, selection, quantity-bound and price values; nothing here checks that
 * quantity lies between minQuantity and maxQuantity.
 */
package com.dravirel.module.pojos.basket.view.single

data class ItemX(
    val groupName: String?,
    val hasQuantity: Boolean?,
    val isSelected: Boolean?,
    val label: String?,
    val materialId: String?,
    val maxQuantity: Int?,
    val minQuantity: Int?,
    val price: Double?,
    val priceLabel: String?,
    val quantity: Int?
)
