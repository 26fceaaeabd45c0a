/*
 * A smaller option record with a label, material id, price, price label and quantity flag.
 */
package com.dravirel.module.pojos.basket.manage

data class ItemXX(
    val hasQuantity: Boolean?,
    val label: String?,
    val materialId: String?,
    val price: Double?,
    val priceLabel: String?
)
