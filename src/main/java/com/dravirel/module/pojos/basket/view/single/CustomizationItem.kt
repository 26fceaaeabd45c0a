/*
 * Holds one customization group as plain values: selection and quantity limits, flags and its
 * choices in items.
 */
package com.dravirel.module.pojos.basket.view.single

/**
 * Every field is nullable, so callers must check each one before use.
 */
data class CustomizationItem(
    val canSelectAllItems: Boolean?,
    val description: String?,
    val groupType: String?,
    val hasQuantity: Boolean?,
    val index: Int?,
    val isFree: Boolean?,
    val isMandatory: Boolean?,
    val items: List<ItemX>?,
    val label: String?,
    val maxQuantity: Int?,
    val maxSelection: Int?,
    val minQuantity: Int?,
    val minSelection: Int?
)
