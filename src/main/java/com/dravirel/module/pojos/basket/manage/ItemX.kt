/*
 * Holds one option's group name, selected flag, label, material id, price with its label, and
 * current, minimum and maximum quantity, all nullable.
 */
package com.dravirel.module.pojos.basket.manage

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
