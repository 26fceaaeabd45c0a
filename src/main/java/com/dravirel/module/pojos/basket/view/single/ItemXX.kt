/*
 * Holds a subset of ItemX's fields, without group, selection or quantity values.
 */
package com.dravirel.module.pojos.basket.view.single

data class ItemXX(
    val hasQuantity: Boolean?,
    val label: String?,
    val materialId: String?,
    val price: Double?,
    val priceLabel: String?
)
